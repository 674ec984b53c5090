/*
 * Finds the password field and the submit button in activity_set_password by id, and reads the
 * phone and code from the intent. On submit it sends phone, code and password to the register
 * call. The answer is checked by RxTransformers.response(), and a BaseObserver's onNext then calls
 * onRegistered, which closes this screen and the earlier sign-up screens.
 */
package com.ws.convert.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.data.bean.Login;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.convert.task.ListRequestSubscriber;
import app.rx.BaseObserver;
import app.rx.RxTransformers;
import app.ui.binding.InputBinding;
import app.ui.binding.TitleBarBinding;
import io.reactivex.disposables.Disposable;

/**
 * Sign-up, last step: the password for the phone checked by the code (EXTRA_PHONE,
 * EXTRA_VERIFICATION_CODE). Once the account exists the sign-up screens close, back to the login
 * screen.
 */
public class SetPasswordActivity extends BaseActivity<InputBinding, ListRequestSubscriber> {
    public String phone;
    public String code;

    @Override
    public void initViews() {
        View view = getLayoutInflater().inflate(R.layout.activity_set_password, null, false);
        // id is updated before each lookup, so the exception below names whichever view was
        // missing first.
        int id = R.id.et_password;
        AppCompatEditText inputEdit = ViewBindings.findChildViewById(view, id);
        if (inputEdit != null) {
            id = R.id.btn_submit;
            FancyButton submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                binding = new InputBinding(root, inputEdit, submitButton);
                viewHelper = TitleBarBinding.bind(root);
                return;
            }
        }
        // Reached when et_password or btn_submit is missing; id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, phone and code stay null and are sent as null.
        if (bundle != null) {
            phone = bundle.getString("EXTRA_PHONE");
            code = bundle.getString("EXTRA_VERIFICATION_CODE");
        }
        viewHelper.titleText.setText(R.string.label_register);
        setClickListeners(viewHelper.backButton, binding.submitButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.submitButton) {
            String password = binding.inputEdit.getText().toString();
            // Only emptiness is checked; any other password goes to the server as typed.
            if (StringUtils.isEmpty(password)) {
                showToastResId(R.string.toast_password_empty);
                return;
            }
            ListRequestSubscriber registerPresenter = presenter;
            // response() turns a code other than 200 into an error, so onNext runs only for a
            // successful registration.
            registerPresenter.addDisposable((Disposable) registerPresenter.repository.httpHelper.apiService
                    .register(phone, code, password)
                    .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                    .subscribeWith(new BaseObserver<Login>(this, true) {
                        @Override
                        public void onNext(Login login) {
                            onRegistered();
                        }
                    }));
        }
    }

    /**
     * The account exists: the user logs in with it on the login screen below.
     */
    public void onRegistered() {
        showToastResId(R.string.toast_register_success);
        // The two earlier sign-up screens are closed by class. Finishing this one last leaves the
        // screen that started sign-up on top.
        ActivityUtils.finishActivity(VerificationCodeActivity.class);
        ActivityUtils.finishActivity(RegisterActivity.class);
        finish();
    }
}
