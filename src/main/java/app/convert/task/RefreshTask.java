/*
 * When run, clears the view's selection and then shows its default loading indicator, in that
 * order.
 */
package app.convert.task;

public class RefreshTask implements Runnable {
	public final ConvertFilesTask owner;

	public RefreshTask(ConvertFilesTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.presenter.view.onSelectionCleared();
		owner.presenter.view.showDefaultLoading();
	}
}
