/*
 * Observer that calls onUserRefreshed on the WeChat login presenter's view for each value,
 * ignoring its content, and returns true from showLoading.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class RefreshUserSubscriber extends BaseObserver<Object> {

    public final WechatLoginPresenter owner;

    public RefreshUserSubscriber(WechatLoginPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        owner.view.onUserRefreshed();
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
