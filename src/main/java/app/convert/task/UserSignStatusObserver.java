/*
 * Acts on a sign-status reply by its errCode: "OK" reports sign success to the owner's view and
 * then reloads user info through subscribeUserInfo, four balance, payment-instrument or agreement
 * codes send the view to onOrderReady, and any other code except "NONE" and "LOADING" shows
 * errCodeDes as a toast.
 */
package app.convert.task;

import com.ws.convert.data.bean.UserSignStatusResult;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * 用户签名状态观察者
 */
public class UserSignStatusObserver extends BaseObserver<UserSignStatusResult> {

    public final AlipayStatusObserver presenter;

    public UserSignStatusObserver(AlipayStatusObserver presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserSignStatusResult o) {
        UserSignStatusResult t = (UserSignStatusResult) o;
        // A null code falls through to the final else, since each check calls equals on the
        // constant.
        String code = t.getErrCode();
        if ("NONE".equals(code)) {
            // nothing to do yet
        } else if ("LOADING".equals(code)) {
            // nothing to do yet
        } else if ("OK".equals(code)) {
            presenter.owner.view.onSignSuccess();
            presenter.owner.subscribeUserInfo();
        } else {
            if ("ACQ.BUYER_BALANCE_NOT_ENOUGH".equals(code) ||
                    "ACQ.BUYER_BANKCARD_BALANCE_NOT_ENOUGH".equals(code) ||
                    "ACQ.NO_PAYMENT_INSTRUMENTS_AVAILABLE".equals(code) ||
                    "ACQ.AGREEMENT_ERROR".equals(code)) {
                presenter.owner.view.onOrderReady();
            } else {
                presenter.owner.view.showToast(t.getErrCodeDes());
            }
        }
    }
}
