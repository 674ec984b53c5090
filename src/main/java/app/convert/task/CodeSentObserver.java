/*
 * Observer that answers any successful emission with one fixed toast on the view of
 * FolderListPresenter.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

public class CodeSentObserver extends BaseObserver<Object> {

    /**
     * Only its view is used, and it is read when onNext runs.
     */
    public final FolderListPresenter presenter;

    public CodeSentObserver(FolderListPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * Ignores the emitted value and always shows the same toast; errors stay silent.
     */
    @Override
    public void onNext(Object obj) {
        // string resource id
        presenter.view.showToastResId(2131886640);
    }

    @Override
    public boolean isErrorSilent() {
        return true;
    }
}
