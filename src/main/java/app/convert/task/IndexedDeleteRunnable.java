/*
 * Calls onProgressChanged with the index captured at construction, on the view of the
 * ConvertFilesFunction2 owner's presenter.
 */
package app.convert.task;

public class IndexedDeleteRunnable implements Runnable {

    public final ConvertFilesFunction2 owner;

    public final int index;

    public IndexedDeleteRunnable(ConvertFilesFunction2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.owner.view.onProgressChanged(index);
    }
}
