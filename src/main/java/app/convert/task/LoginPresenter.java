/*
 * Handles the step after a login response. load runs BasePresenter's load, then subscribes a
 * MultiListener to WechatAuthRespEvent on the shared event bus. updateUserStatus can clear every
 * database table first. It then marks the user logged in, stores the given UserInfo, broadcasts a
 * UserStatusChangedEvent and tells the view the login succeeded.
 */
package app.convert.task;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Result;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.event.WechatAuthRespEvent;

import app.data.AppContext;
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

        // The listener receives this presenter and the code 8, and its disposable is tracked with
        // the presenter's others.
        addDisposable(EventBus.Holder.INSTANCE.toObservable(WechatAuthRespEvent.class)
                .subscribe(new MultiListener(this, 8)));
    }

    public void updateUserStatus(boolean resetDatabase, final UserInfo userInfo) {
        addDisposable((Disposable) Observable.just(resetDatabase)
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        Boolean value = (Boolean) o;

                        // Clearing happens in the map step, so the login state below is set only
                        // after it. If clearing throws, onNext never runs and the login state is
                        // not touched.
                        if (value) {
                            repository.dbHelper.database.clearAllTables();
                        }

                        Result result = new Result();

                        return result;
                    }
                })
                .compose(RxTransformers.schedulers())
                .subscribeWith(new BaseObserver<Result>(view) {
                    @Override
                    public void onNext(Result o) {
                        Result result = (Result) o;

                        //Update logged-in status
                        LoginPresenter.this.setLoggedIn(true);
                        LoginPresenter.this.setUserInfo(userInfo);

                        // The event is pushed straight into the bus subject, so current
                        // UserStatusChangedEvent subscribers see it after the login state and user
                        // info are already set.
                        EventBus eventBus = EventBus.Holder.INSTANCE;
                        eventBus.subject.onNext(new UserStatusChangedEvent());

                        // Update UI
                        LoginPresenter.this.view.onLoginSuccess();
                    }


                    @Override
                    public boolean showLoading() {
                        return true;
                    }
                }));
    }
}
