/*
 * Starts a send-code request and returns a one-second countdown, for either the reset-password
 * screen (type 0) or the verification-code screen (any other type). apply locks the send button,
 * shows the starting count of 60, fires the sendCode call through the screen's presenter, and
 * hands back an interval that the caller subscribes to for the ticks. The request is tracked by
 * the presenter's disposables, separately from the returned countdown.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import java.util.concurrent.TimeUnit;

import app.convert.task.CodeSentObserver;
import app.convert.task.FolderListPresenter;
import app.convert.task.PageRequestSubscriber;
import app.convert.task.ToastObserver;
import app.rx.RxTransformers;
import app.ui.binding.ActivityVerificationCodeBinding;
import app.ui.binding.ResetPasswordActivityBinding;

public final class CodeCountdownFunction implements Function<Object, Observable<Long>> {

    /**
     * Chooses the branch in apply; it must match the runtime class of activity, or the casts there
     * throw ClassCastException.
     */
    public final int type;
    /**
     * Held as Object and cast per branch to ResetPasswordActivity or VerificationCodeActivity.
     */
    public final Object activity;

    public CodeCountdownFunction(BaseActivity baseActivity, int value) {
        type = value;
        activity = baseActivity;
    }

    @Override
    public final Observable<Long> apply(Object value) {
        int type = this.type;
        // Only fills the button label; the countdown length is the literal 60 passed to take
        // below.
        Long seconds = 60L;
        // 0: reset password code, otherwise: registration code
        switch (type) {
            case 0:
                {
                    ResetPasswordActivity resetActivity = (ResetPasswordActivity) activity;
                    ((ResetPasswordActivityBinding) resetActivity.binding).sendCodeButton.setEnabled(false);
                    ((ResetPasswordActivityBinding) resetActivity.binding).sendCodeButton
                            .setText(StringUtils.getString(R.string.reset_password_code_countdown, seconds));
                    PageRequestSubscriber presenter = resetActivity.presenter;
                    // The reset screen already holds the phone number in a field, while the other
                    // branch reads it from the input box at the moment apply runs.
                    String phone = resetActivity.phone;
                    presenter.addDisposable(presenter.repository.httpHelper.apiService.sendCode(phone, "forget")
                            .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                            .subscribeWith(new ToastObserver(presenter, presenter.view)));
                    // Emits 0, 1, ... 59, one per second on the computation scheduler, then
                    // completes after 60 seconds; it starts whether or not the request succeeds.
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).take(60L);
                }
            default:
                {
                    BaseActivity verificationActivity = (VerificationCodeActivity) activity;
                    ((ActivityVerificationCodeBinding) verificationActivity.binding).btnGetCode.setEnabled(false);
                    ((ActivityVerificationCodeBinding) verificationActivity.binding).btnGetCode
                            .setText(StringUtils.getString(R.string.get_verification_code_countdown, seconds));
                    FolderListPresenter presenter = (FolderListPresenter) verificationActivity.presenter;
                    String phone = ((ActivityVerificationCodeBinding) verificationActivity.binding).etPhone
                            .getText().toString();
                    presenter.addDisposable(presenter.repository.httpHelper.apiService.sendCode(phone, "register")
                            .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                            .subscribeWith(new CodeSentObserver(presenter, presenter.view)));
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).take(60L);
                }
        }
    }
}
