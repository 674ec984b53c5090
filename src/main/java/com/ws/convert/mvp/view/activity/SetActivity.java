/*
 * Each row opens its own screen, and the logout button asks in a dialog before running logout.
 * logout clears the session through the presenter in an Rx stream. onProgressDone, the
 * ProgressView callback, then announces the new user status on the app's event bus, shows a toast
 * and closes the screen.
 */
package com.ws.convert.mvp.view.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.ws.convert.R;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.mvp.view.BaseActivity;

import app.convert.task.SetPresenter;
import app.convert.task.SilentObserver;
import app.dialogs.ActionDialog;
import app.rx.RxTransformers;
import app.ui.binding.SetActivityBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.contract.ProgressView;
import app.util.EventBus;
import io.reactivex.Observable;

/**
 * 设置页面 (the home screen's settings button): about us, privacy and security, feedback, and
 * logging out.
 */
public class SetActivity extends BaseActivity<SetActivityBinding, SetPresenter> implements ProgressView {

    public ActionDialog logoutDialog;

    @Override
    public void initViews() {
        binding = SetActivityBinding.inflate(getLayoutInflater());
        viewHelper = TitleBarBinding.bind(binding.getRoot());
    }

    @Override
    public void init() {
        viewHelper.titleText.setText(R.string.label_settings);
        setClickListeners(viewHelper.backButton, binding.aboutUsItem, binding.privacySecurityItem,
                binding.feedbackItem, binding.logoutButton);
        // Calling onRetry here sets the logout button's visibility for the first time.
        onRetry();
    }

    /**
     * The logout button shows only while logged in; the user status can change while this screen
     * is open.
     */
    @Override
    public void onRetry() {
        binding.logoutButton.setVisibility(presenter.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.aboutUsItem) {
            ActivityUtils.startActivity(AboutUsActivity.class);
        } else if (v == binding.privacySecurityItem) {
            ActivityUtils.startActivity(PrivacyAndSecurityActivity.class);
        } else if (v == binding.feedbackItem) {
            ActivityUtils.startActivity(SuggestionsAndFeedbackActivity.class);
        } else if (v == binding.logoutButton) {
            // The dialog is built on the first tap and reused, so its texts and listener are set
            // only once.
            if (logoutDialog == null) {
                logoutDialog = new ActionDialog(context);
                logoutDialog.setMessageText(R.string.dialog_logout_message);
                logoutDialog.setConfirmText(R.string.label_logout);
                // Confirming runs logout.
                logoutDialog.confirmListener = this::logout;
            }
            logoutDialog.show();
        }
    }

    /**
     * Logs out as an expired session does (BaseActivity.closeActivity): the login flag and the
     * token go; the cached user info stays, so the next login can tell whether the account changed.
     */
    public void logout() {
        SetPresenter logoutPresenter = presenter;
        logoutPresenter.addDisposable(Observable.just(true)
                .map(value -> {
                    // Both writes sit inside map, so they run when the stream is subscribed, on
                    // whatever scheduler RxTransformers.schedulers() sets. The value true passes
                    // through unchanged; it only starts the stream.
                    logoutPresenter.setLoggedIn(false);
                    logoutPresenter.setToken(null);
                    return value;
                })
                .compose(RxTransformers.schedulers())
                .subscribeWith(new SilentObserver(logoutPresenter, logoutPresenter.view)));
    }

    @Override
    public void onProgressDone() {
        // The event goes out on the app-wide subject, so screens that are still open can update
        // for the logged-out user.
        EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());
        showToastResId(R.string.toast_logout_success);
        finish();
    }
}
