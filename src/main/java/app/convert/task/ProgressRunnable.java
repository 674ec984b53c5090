/*
 * Runnable that, when run, passes one progress value to onProgressChanged on the view of the
 * presenter's owner.
 */
package app.convert.task;

/**
 * 通知进度变化的Runnable
 */
public class ProgressRunnable implements Runnable {
  /**
   * 对应的P层
   */
  public final ConvertFilesFunction presenter;
  /**
   * 进度百分比
   */
  public final int progress;

  public ProgressRunnable(ConvertFilesFunction presenter, int progress) {
    this.presenter = presenter;
    this.progress = progress;
  }

  @Override
  public void run() {
    // The value is passed on unchanged, with no range check.
    presenter.owner.view.onProgressChanged(progress);
  }
}
