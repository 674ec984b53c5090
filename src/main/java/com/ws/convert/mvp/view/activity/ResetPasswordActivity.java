/*
 * Runs one of two password forms, picked in init by the intent's operation type, which also sets
 * the titles and whether the code row shows. The send-code button runs a 60-second countdown
 * stream held by the presenter. Submit checks the fields, then sends the request matching the type
 * through RxTransformers and a ShowLoadingObserver. onRefresh reports success and closes the
 * screen.
 */
package com.ws.convert.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.convert.callbacks.CodeCountdownFunction;
import app.convert.task.PageRequestSubscriber;
import app.convert.task.ShowLoadingObserver;
import app.rx.RxTransformers;
import app.ui.binding.ResetPasswordActivityBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.contract.ViewRefreshable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sets a new password. Operation type 16 (forgot password, logged out): the code sent to phone
 * checks the new password. Operation type 32 (change password, logged in): the session does, so
 * the code row is hidden.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordActivityBinding, PageRequestSubscriber>
        implements ViewRefreshable {

    /* 16: forgot password, 32: change password */
    public int operationType;
    /**
     * The number the code is sent to (EXTRA_PHONE, type 16 only).
     */
    public String phone;

    @Override
    public void initViews() {
        binding = ResetPasswordActivityBinding.inflate(getLayoutInflater());
        viewHelper = TitleBarBinding.bind(binding.getRoot());
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or extra means type 16, so every type other than 32 runs the
        // forgot-password form.
        operationType = bundle == null ? 16 : bundle.getInt("EXTRA_OPERATION_TYPE", 16);
        if (operationType == 32) {
            viewHelper.titleText.setText(R.string.label_change_password);
            // Changing the password while logged in needs no code, so the code row is hidden here
            // and the code is not checked in onClick.
            binding.codeLayout.setVisibility(View.GONE);
            binding.submitButton.setText(R.string.label_change_password);
        } else {
            // phone is read only for type 16. It stays null when the extra is absent and is then
            // sent as null.
            phone = bundle == null ? null : bundle.getString("EXTRA_PHONE");
            viewHelper.titleText.setText(R.string.reset_password_button_text);
            binding.submitButton.setText(R.string.reset_password_button_text);
        }
        // The send-code button is not registered here; the RxView stream below takes its clicks.
        setClickListeners(viewHelper.backButton, binding.submitButton);

        /* count down on the code button after each accepted click, as on the verification-code screen */
        presenter.addDisposable(RxView.clicks(binding.sendCodeButton)
                .throttleFirst(60L, TimeUnit.SECONDS)
                .flatMap(new CodeCountdownFunction(this, 0))
                .map(value -> 60L - (value + 1L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // throttleFirst drops clicks for 60 seconds, so a countdown is never restarted
                    // while it runs. Tick n maps to 60 - (n + 1), so ticks 0 to 59 show 59 down to
                    // 0. At 0 the button is enabled again and gets its label back.
                    if (value == 0L) {
                        binding.sendCodeButton.setEnabled(true);
                        binding.sendCodeButton.setText(StringUtils.getString(R.string.get_verification_code));
                    } else {
                        binding.sendCodeButton.setText(StringUtils.getString(R.string.reset_password_code_countdown, value));
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.submitButton) {
            String code = binding.codeEdit.getText().toString();
            String password = binding.passwordEdit.getText().toString();
            // The code is required only for type 16. Both checks return early with a toast, before
            // any request is sent.
            if (operationType != 32 && StringUtils.isEmpty(code)) {
                showToastResId(R.string.warning_sms_code_not_empty);
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToastResId(R.string.toast_password_empty);
                return;
            }
            // Type 32 calls changePassword with the password alone, and type 16 sends phone, code
            // and password. Both answers pass RxTransformers.response(), so an answer with a code
            // other than 200 becomes an error instead of a success.
            PageRequestSubscriber passwordPresenter = presenter;
            passwordPresenter.addDisposable((operationType == 32
                    ? passwordPresenter.repository.httpHelper.apiService.changePassword(password)
                    : passwordPresenter.repository.httpHelper.apiService.forgetPassword(phone, code, password))
                    .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                    .subscribeWith(new ShowLoadingObserver(passwordPresenter, passwordPresenter.view)));
        }
    }

    /**
     * The server took the new password.
     */
    @Override
    public void onRefresh() {
        // The toast is shown before finish, and a toast stays on screen after its Activity is
        // gone.
        showToastResId(R.string.reset_password_succeed);
        finish();
    }
}
