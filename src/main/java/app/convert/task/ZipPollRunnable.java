/*
 * Posted to the UI thread to pass the zip percentage from the ZipExportMapper's ConvertPresenter2
 * monitor to that presenter's view through onItemChanged.
 */
package app.convert.task;

public class ZipPollRunnable implements Runnable {
     public final ZipExportMapper task;

     public ZipPollRunnable(ZipExportMapper task) {
          this.task = task;
     }

     @Override
     public void run() {
          ConvertPresenter2 zipPresenter = task.zipPresenter;
          zipPresenter.view.onItemChanged(zipPresenter.zipMonitor.getPercentDone());
     }
}
