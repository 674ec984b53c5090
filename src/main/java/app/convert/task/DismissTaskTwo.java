/*
 * Runnable that calls onSelectAll on the view of the ConvertFilesTask's presenter.
 */
package app.convert.task;

public class DismissTaskTwo implements Runnable {
	public final ConvertFilesTask owner;

	public DismissTaskTwo(ConvertFilesTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.presenter.view.onSelectAll();
	}
}
