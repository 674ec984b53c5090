/*
 * A presenter for an OrderView that listens for WXPayRespEvent on the shared EventBus once loaded,
 * and can also fetch the current user info. Both subscriptions are registered with addDisposable.
 */
package app.convert.task;

import app.rx.RxTransformers;
import app.file.FileInfoFactory;
import app.data.AppContext;
import app.dispatch.DispatchingCallback;
import app.rx.BaseObserver;
import app.ui.contract.OrderView;
import app.util.EventBus;

import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.WXPayRespEvent;

public class UserPresenter extends BasePresenter<OrderView> {

    public UserPresenter(AppContext context) {
        super(context);
    }

    @Override
    public void load() {
        // Runs the base load before adding the pay-event subscription.
        super.load();
        addDisposable(
                EventBus.Holder.INSTANCE.toObservable(WXPayRespEvent.class).subscribe(new DispatchingCallback(this, 6)));
    }

    public void subscribeUserInfo() {
        addDisposable(
                repository.getUserInfo().compose(RxTransformers.response()).compose(RxTransformers.schedulers()).subscribeWith(new BaseObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        UserPresenter.this.setUserInfo(userInfo);
                        UserPresenter.this.view.onOrderSubmit();
                    }

                    @Override
                    public boolean isErrorSilent() {
                        return true;
                    }

                })
        );
    }

}
