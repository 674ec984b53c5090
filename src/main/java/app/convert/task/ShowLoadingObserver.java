/*
 * Refreshes the PageRequestSubscriber's view on each emission, ignoring its value, and overrides
 * showLoading to return true.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

public class ShowLoadingObserver extends BaseObserver<Object> {
    public final PageRequestSubscriber presenter;

    public ShowLoadingObserver(PageRequestSubscriber presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.onRefresh();
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
