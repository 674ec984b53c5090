package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import app.util.EventBus;

import com.ws.convert.event.UserStatusChangedEvent;

public class UserStatusSubscriber extends BaseObserver<Object> {

    public final WechatLoginPresenter owner;

    public UserStatusSubscriber(WechatLoginPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        owner.view.showToastResId(2131886645);
        // The toast comes first. Then, once the new user info is stored, a UserStatusChangedEvent
        // goes to every subscriber of the shared bus. The emitted value is not read.
        owner.refreshUserInfo();
    }

    @Override
    public boolean showLoading() {
        return true;
    }
}
