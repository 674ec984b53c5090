/*
 * Runs on the UI thread after ConvertFilesFunction's conversion loop: clears the view's selection,
 * then shows its default loading state.
 */
package app.convert.task;

public class FinishConvertRunnable implements Runnable {

    public final ConvertFilesFunction owner;

    public FinishConvertRunnable(ConvertFilesFunction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.view.onSelectionCleared();
        owner.owner.view.showDefaultLoading();
    }
}
