/*
 * Calls onProgressChanged with the index captured at construction, on the view of the
 * ConvertFilesTask owner's presenter.
 */
package app.convert.task;

public class IndexedRunnable implements Runnable {

    public final ConvertFilesTask owner;

    public final int index;

    public IndexedRunnable(ConvertFilesTask owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.presenter.view.onProgressChanged(index);
    }
}
