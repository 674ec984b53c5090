package app.convert.task;

import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.event.WechatAuthRespEvent;

import app.core.AppContext;
import app.rx.BaseObserver;
import app.ui.contract.LoginView;
import app.util.EventBus;
import app.dispatch.MultiListener;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(AppContext repository) {
        super(repository);
    }

    @Override
    public void load() {
        super.load();

        // Listens for WechatAuthRespEvent on the shared bus, held with the presenter's other
        // disposables.
        addDisposable(EventBus.Holder.INSTANCE.ofType(WechatAuthRespEvent.class)
                .d(new MultiListener(this, 8)));
    }

    /**
     * When resetDatabase is true, local user data is cleared first. The logged-in state and
     * userInfo are set only after that step succeeds.
     */
    public void updateUserStatus(boolean resetDatabase, final UserInfo userInfo) {
        addDisposable(ab.n_2.just(resetDatabase)
                .map(new eb.o_2() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        Boolean value = (Boolean) o;

                        if (value) {
                            repository.local.database.clearUserData();
                        }

                        Result result = new Result();

                        return result;
                    }
                })
                .compose(android.support.v4.media.a_2.a)
                .subscribeWith(new BaseObserver<Result>(view) {
                    @Override
                    public void onNext(Object o) {
                        Result result = (Result) o;

                        //Update logged-in status
                        LoginPresenter.this.setLoggedIn(true);
                        // The logged-in flag and user info are set before UserStatusChangedEvent
                        // is posted. The view hears of the success last.
                        LoginPresenter.this.setUserInfo(userInfo);

                        EventBus eventBus = EventBus.Holder.INSTANCE;
                        eventBus.bus.onNext(new UserStatusChangedEvent());

                        // Update UI
                        LoginPresenter.this.view.onLoginSuccess();
                    }


                    @Override
                    public boolean isSticky() {
                        return true;
                    }
                }));
    }
}
