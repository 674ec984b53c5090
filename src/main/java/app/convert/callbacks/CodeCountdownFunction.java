package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.ResetPasswordActivity;
import com.ws.convert.mvp.view.activity.VerificationCodeActivity;

import java.util.concurrent.TimeUnit;

import app.convert.task.RegisterCodeSubscriber;
import app.convert.task.ResetPasswordCodeSubscriber;
import app.convert.task.ResetPasswordPresenter;
import app.convert.task.VerificationCodePresenter;
import app.rx.RxTransformers;
import app.ui.binding.ActivityVerificationCodeBinding;
import app.ui.binding.ResetPasswordActivityBinding;

/**
 * Shared countdown for the reset-password and registration screens; type decides which activity
 * class the stored object is cast to.
 */
public final class CodeCountdownFunction implements Function {

    public final int type;
    public final Object activity;

    /**
     * The type passed here must match the activity passed with it, or the cast in apply fails.
     */
    public CodeCountdownFunction(BaseActivity baseActivity, int value) {
        type = value;
        activity = baseActivity;
    }

    @Override
    public final Object apply(Object value) {
        int type = this.type;
        // One boxed 60 feeds the button label in both branches; keep it equal to the take(60)
        // count.
        Long seconds = 60L;
        // 0: reset password code, otherwise: registration code
        switch (type) {
            case 0:
                {
                    ResetPasswordActivity resetActivity = (ResetPasswordActivity) activity;
                    ((ResetPasswordActivityBinding) resetActivity.mBinding).sendCodeButton.setEnabled(false);
                    ((ResetPasswordActivityBinding) resetActivity.mBinding).sendCodeButton
                            .setText(StringUtils.getString(2131886550, seconds));
                    ResetPasswordPresenter presenter = resetActivity.mPresenter;
                    // The reset screen sends the phone held by the activity, while the
                    // registration branch reads it from the input field.
                    String phone = resetActivity.phone;
                    // Sent with purpose "forget"; registration sends "register" and the login
                    // screen sends "login".
                    presenter.addSubscribe(presenter.mModel.httpHelper.apiService.sendCode(phone, "forget")
                            .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                            .subscribeWith(new ResetPasswordCodeSubscriber(presenter, presenter.mView)));
                    // Sixty one-second ticks, matching the seconds shown on the label.
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).take(60L);
                }
            // Any type other than 0 lands here, so the activity must be a VerificationCodeActivity
            // or a ClassCastException is thrown.
            default:
                {
                    BaseActivity verificationActivity = (VerificationCodeActivity) activity;
                    ((ActivityVerificationCodeBinding) verificationActivity.mBinding).sendCodeButton.setEnabled(false);
                    ((ActivityVerificationCodeBinding) verificationActivity.mBinding).sendCodeButton
                            .setText(StringUtils.getString(2131886815, seconds));
                    VerificationCodePresenter presenter = (VerificationCodePresenter) verificationActivity.mPresenter;
                    String phone = ((ActivityVerificationCodeBinding) verificationActivity.mBinding).phoneEditText
                            .getText().toString();
                    presenter.addSubscribe(presenter.mModel.httpHelper.apiService.sendCode(phone, "register")
                            .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                            .subscribeWith(new RegisterCodeSubscriber(presenter, presenter.mView)));
                    return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).take(60L);
                }
        }
    }
}
