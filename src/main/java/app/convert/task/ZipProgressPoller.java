/*
 * Runnable posted to the UI thread that passes the shared progressMonitor's percent done to the
 * view's onItemChanged.
 */
package app.convert.task;

public class ZipProgressPoller implements Runnable {

    public final ZipFilesTask task;

    public ZipProgressPoller(ZipFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.presenter.view.onItemChanged(task.presenter.progressMonitor.getPercentDone());
    }
}
