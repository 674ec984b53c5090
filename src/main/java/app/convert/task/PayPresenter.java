/*
 * Runs two streams for the payment page. The first is a subscription to WXPayRespEvent on the app
 * EventBus, opened in load. The second is a one-off user refresh, started by refreshUserInfo. Both
 * disposables go to addDisposable, and each stream answers through the PaymentView held as view.
 */
package app.convert.task;

import app.data.AppContext;
import app.rx.BaseObserver;
import app.rx.RxTransformers;
import app.ui.contract.PaymentView;
import app.util.EventBus;

import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.WXPayRespEvent;

/**
 * Presenter of PayActivity: hands WeChat pay results to the page and re-reads the user after a
 * payment. Whether the user is VIP is the server's answer alone.
 */
public class PayPresenter extends BasePresenter<PaymentView> {

    public PayPresenter(AppContext repository) {
        super(repository);
    }

    @Override
    public void load() {
        // Pay results reach the page only after load has subscribed here.
        super.load();
        // WeChat reports the payment through a WXPayRespEvent; the page reads its errCode.
        addDisposable(EventBus.Holder.INSTANCE.toObservable(WXPayRespEvent.class)
                .subscribe(event -> view.onPaymentResponse(event.getBaseResp())));
    }

    /**
     * Fetches the user from the server, stores it and lets the page close.
     */
    public void refreshUserInfo() {
        // Goes through AppContext to the server, then through response() to unwrap the XResponse.
        addDisposable(repository.getUserInfo().compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                .subscribeWith(new BaseObserver<UserInfo>(view) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        PayPresenter.this.setUserInfo(userInfo);
                        // setUserInfo stores the fresh user first, so anything the page reads
                        // after onPaymentStart sees the new user.
                        PayPresenter.this.view.onPaymentStart();
                    }

                    @Override
                    public boolean isErrorSilent() {
                        // A failed refresh shows no error, and onPaymentStart is never reached.
                        return true;
                    }
                }));
    }
}
