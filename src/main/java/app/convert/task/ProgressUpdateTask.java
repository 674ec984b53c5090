/*
 * Holds a fixed progress number and, when run, forwards it to the ConvertFilesTask presenter's
 * view through onProgressChanged.
 */
package app.convert.task;

public class ProgressUpdateTask implements Runnable {
	public final ConvertFilesTask owner;
	public final int progress;

	public ProgressUpdateTask(ConvertFilesTask owner, int progress) {
		this.owner = owner;
		this.progress = progress;
	}

	@Override
	public void run() {
		owner.presenter.view.onProgressChanged(progress);
	}
}
