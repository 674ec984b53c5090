/*
 * Makes the same two view calls as FinishConvertRunnable through a ConvertFilesFunction2 owner's
 * presenter: clear the selection, then show default loading.
 */
package app.convert.task;

public class FinishConvertRunnable2 implements Runnable {

    public final ConvertFilesFunction2 owner;

    public FinishConvertRunnable2(ConvertFilesFunction2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.view.onSelectionCleared();
        owner.owner.view.showDefaultLoading();
    }
}
