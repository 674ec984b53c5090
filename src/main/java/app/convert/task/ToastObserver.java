/*
 * Shows a fixed toast string on the PageRequestSubscriber's view for each emission, ignoring its
 * value, and returns true from isErrorSilent.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

public class ToastObserver extends BaseObserver<Object> {
    public final PageRequestSubscriber presenter;

    public ToastObserver(PageRequestSubscriber presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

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
