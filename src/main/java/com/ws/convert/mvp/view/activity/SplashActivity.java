/*
 * Shows the privacy agreement until it is accepted, then opens the next screen. init asks the
 * presenter whether the policy was agreed: if so it goes straight to startNext, otherwise it shows
 * a dialog that cannot be cancelled. The dialog's callback and delegate both hold this activity,
 * so they can call startNext after the user accepts.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.ws.convert.mvp.view.BaseActivity;

import app.convert.callbacks.SplashActivityCallback;
import app.convert.callbacks.SplashListenerAdapter;
import app.convert.task.PolicyPresenter;
import app.dialogs.AgreementDialog;

/**
 * 启动页：先同意隐私协议，首次启动进入引导页，否则进入主页
 */
public class SplashActivity extends BaseActivity<ViewBinding, PolicyPresenter> {

    public AgreementDialog agreementDialog;

    @Override
    public void initViews() {
    }

    @Override
    public void init() {
        // The stored agreement flag decides the path, so a user who has accepted never sees the
        // dialog again.
        if (presenter.isPolicyAgreed()) {
            startNext();
            return;
        }
        // Until the agreement is accepted it is asked for on every start; refusing leaves the app.
        agreementDialog = new AgreementDialog(context);
        // Both helpers get this activity, which gives them startNext and finish.
        agreementDialog.callback = new SplashActivityCallback(this);
        agreementDialog.delegate = new SplashListenerAdapter(this);
        // Back and outside taps cannot dismiss the dialog, so only its own buttons can end the
        // splash.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    /**
     * The guide on the first start, the main screen afterwards.
     */
    public void startNext() {
        // The presenter's first-start flag picks the target class.
        ActivityUtils.startActivity(presenter.isFirstStartUp() ? GuideActivity.class : MainActivity.class);
        // Finishing removes the splash from the back stack, so Back on the next screen does not
        // return here.
        finish();
    }
}
