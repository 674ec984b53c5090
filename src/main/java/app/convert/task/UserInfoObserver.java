/*
 * Stores a received UserInfo on the presenter, then posts a new UserStatusChangedEvent straight to
 * the shared EventBus subject so that subscribers to the bus learn of the user change.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;
import app.util.EventBus;

import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.UserStatusChangedEvent;

public class UserInfoObserver extends BaseObserver<UserInfo> {
    public final BasePresenter presenter;

    public UserInfoObserver(BasePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserInfo userInfo) {
        presenter.setUserInfo(userInfo);
        EventBus eventBus = EventBus.Holder.INSTANCE;
        UserStatusChangedEvent event = new UserStatusChangedEvent();
        // The event is emitted only after setUserInfo has run.
        eventBus.subject.onNext(event);
    }
}
