/*
 * Posted by ZipFilesFunction on each poll; on the UI thread it reads percent done from the
 * presenter's ProgressMonitor and passes it to onItemChanged.
 */
package app.convert.task;

public class ZipProgressRunnable implements Runnable {
     public final ZipFilesFunction task;

     public ZipProgressRunnable(ZipFilesFunction task) {
          this.task = task;
     }

     @Override
     public void run() {
          ConvertPresenter presenter = task.presenter;
          presenter.view.onItemChanged(presenter.progressMonitor.getPercentDone());
     }
}
