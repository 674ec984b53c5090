package app.convert.task;

import app.common.FileInfoFactory;
import app.data.AppContext;
import app.dispatch.DispatchingCallback;
import app.observer.BaseObserver;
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
        super.load();
        // Each call adds a WXPayRespEvent subscription dispatched with code 6, tracked through
        // addDisposable.
        addDisposable(
                EventBus.EventBusHolder.INSTANCE.toObservable(WXPayRespEvent.class).subscribe(new DispatchingCallback(this, 6)));
    }

    public void subscribeUserInfo() {
        addDisposable(
                repository.getUserInfo().compose(FileInfoFactory.schedulerTransformer).compose(android.support.v4.media.a_2.a).subscribeWith(new BaseObserver<UserInfo>(view) {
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
