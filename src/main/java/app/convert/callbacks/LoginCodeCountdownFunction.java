/*
 * Login-screen counterpart of the code countdown: as an RxJava Function it runs once per trigger,
 * requests a code with purpose "login" for the typed phone number, and returns a countdown that
 * drives the button label.
 */
package app.convert.callbacks;

import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.mvp.view.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

import app.convert.task.LoginPresenter;
import app.convert.task.ShowMessageSubscriber;
import app.rx.RxTransformers;
import app.ui.binding.LoginActivityBinding;

/**
 * Disables the send button, requests a login code and emits a 60 second countdown.
 */
public final class LoginCodeCountdownFunction implements Function {
    public final LoginActivity activity;

    public LoginCodeCountdownFunction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object value) {
        // The binding and presenter are read through BaseActivity and cast to the login screen's
        // types.
        BaseActivity baseActivity = activity;
        ((LoginActivityBinding) baseActivity.binding).codeButton.setEnabled(false);
        ((LoginActivityBinding) baseActivity.binding).codeButton
                .setText(StringUtils.getString(R.string.login_code_countdown, 60L));
        LoginPresenter presenter = (LoginPresenter) baseActivity.presenter;
        // Read at the moment apply runs, so the number in the box at trigger time is the one sent.
        String phone = ((LoginActivityBinding) baseActivity.binding).phoneEdit.getText().toString();
        presenter.addDisposable(presenter.repository.httpHelper.apiService.sendCode(phone, "login")
                .compose(RxTransformers.schedulers()).compose(RxTransformers.response())
                .subscribeWith(new ShowMessageSubscriber(presenter, presenter.view)));
        // Emits 0 to 59 one second apart on the computation scheduler and then completes; the code
        // request runs independently under the presenter's disposables.
        return Observable.interval(1L, TimeUnit.SECONDS, Schedulers.computation()).take(60L);
    }
}
