/*
 * Observer that, for each value, shows a toast from a fixed string resource on the login
 * presenter's view; it ignores the value and returns true from showLoading.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class ShowMessageSubscriber extends BaseObserver<Object> {

    public final LoginPresenter owner;

    public ShowMessageSubscriber(LoginPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        owner.view.showToastResId(2131886640);
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
