/*
 * Handles the AutoStatus answer for UserPresenter. When the auto order is not active, the view is
 * asked to start an order. Otherwise a polling chain is built, and its disposable goes to the
 * presenter. Both branches call owner.view, so the presenter must still hold its view when the
 * answer arrives.
 */
package app.convert.task;

import com.ws.convert.data.bean.AutoStatus;
import com.ws.convert.data.bean.UserSignStatusResult;

import java.util.concurrent.TimeUnit;

import app.rx.BaseObserver;
import app.rx.RxTransformers;
import app.ui.BaseView;
import io.reactivex.Observable;

/**
 * Reads the Alipay auto-order status on the return from Alipay's signing page. Signed: it polls
 * the sign status (the first deduction) every 3 s through AlipayChannelTask until the code is
 * final, for UserSignStatusObserver. Not signed: the page offers to open Alipay again.
 */
public class AlipayStatusObserver extends BaseObserver<AutoStatus> {
    /**
     * Supplies both the view calls and the addDisposable that keeps the polling chain.
     */
    public final UserPresenter owner;

    public AlipayStatusObserver(UserPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(AutoStatus status) {
        // Not active: onOrderStart runs and no polling is started.
        if (!status.isAliAutoStatus()) {
            owner.view.onOrderStart();
            return;
        }
        // NONE and LOADING mean the deduction has no result yet; any other code ends the polling.
        Observable<UserSignStatusResult> signStatus = Observable.interval(3000L, TimeUnit.MILLISECONDS)
                .flatMap(new AlipayChannelTask(this))
                .compose(RxTransformers.response());
        // Observable.interval first fires after 3000 ms, so the first check comes 3 s in;
        // takeUntil still passes the final result to UserSignStatusObserver before it completes.
        owner.addDisposable(signStatus
                .takeUntil(result -> !UserSignStatusResult.NONE.equals(result.getErrCode())
                        && !UserSignStatusResult.LOADING.equals(result.getErrCode()))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new UserSignStatusObserver(this, owner.view)));
    }
}
