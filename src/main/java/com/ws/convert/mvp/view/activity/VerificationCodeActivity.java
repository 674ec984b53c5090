/*
 * Drives one verification-code screen for three flows picked by the EXTRA_OPERATION_TYPE extra.
 * init sets the title, tip, phone field and button text for the flow and wires the get-code button
 * into a throttled countdown, firing it once automatically for sign-up and password reset. Confirm
 * checks the input, then either forwards phone and code to SetPasswordActivity or sends a
 * changePhone or resetPassword request through the presenter; onReset reports success, refreshes
 * the user info and closes. operationType is read once in init and then steers both onClick and
 * onReset.
 */
package com.ws.convert.mvp.view.activity;

import com.jakewharton.rxbinding3.view.RxView;
import app.rx.RxTransformers;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.mvp.view.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.ui.binding.ActivityVerificationCodeBinding;

import app.convert.callbacks.CodeCountdownFunction;

import app.util.EventBus;

import app.ui.contract.ResetView;


import app.convert.task.FolderListPresenter;
import app.convert.task.FolderReloadObserver;
import app.convert.task.ListReloadObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;


import com.blankj.utilcode.util.RegexUtils;

import app.ui.binding.TitleBarBinding;

/**
 * The general VerificationCode Activity for operations including: Signup, Change Password, and
 * Change Phone Number.
 */
public class VerificationCodeActivity extends BaseActivity<ActivityVerificationCodeBinding,
		FolderListPresenter> implements ResetView {

	public static final int UNSET_INDEX = 0;

	/* 2: sign up, 4: change phone, 8: reset password */
	public int operationType;
	/**
	 * Set from the extras for sign-up and from the user info for reset; it stays null for a phone
	 * change, where the number is typed.
	 */
	public String phone;

	@Override
	public void initViews() {
		// The title bar is bound from the same root, so viewHelper.backButton is a view of this
		// layout.
		ActivityVerificationCodeBinding binder = ActivityVerificationCodeBinding.inflate(getLayoutInflater());
		binding = binder;
		viewHelper = TitleBarBinding.bind(binder.getRoot());
	}

	@Override
	public void init() {
		// read arguments by argument key
		Bundle bundle = getIntent().getExtras();
		// Defaults to sign-up when the extra is absent.
		operationType = bundle.getInt("EXTRA_OPERATION_TYPE", 2);
		if (operationType == 2) {
			phone = bundle.getString("EXTRA_PHONE");
			binding.tvTitle.setText(R.string.title_am_act_verification_code);
			binding.tvCodeTip.setVisibility(View.VISIBLE);
			binding.tvCodeTip.setText(StringUtils.getString(R.string.message_verification_code, phone));
			binding.llPhone.setVisibility(View.GONE);
			// The phone row is hidden but etPhone still holds the number.
			binding.etPhone.setText(phone);
			binding.btnConfirm.setText(StringUtils.getString(R.string.title_am_act_confirm));
		} else if (operationType == 4) {
			binding.tvTitle.setText(R.string.title_am_act_phone_verification_code);
			binding.tvCodeTip.setVisibility(View.GONE);
			binding.llPhone.setVisibility(View.VISIBLE);
			binding.btnConfirm.setText(StringUtils.getString(R.string.label_and_go_to_bind));
		} else if (operationType == 8) {
			phone = presenter.getUserInfo().getName();
			binding.tvTitle.setText(R.string.title_am_act_verification_code_reset);
			binding.tvCodeTip.setVisibility(View.VISIBLE);
			binding.tvCodeTip.setText(StringUtils.getString(R.string.message_verification_code, phone));
			binding.llPhone.setVisibility(View.GONE);
			binding.etPhone.setText(phone);
			binding.btnConfirm.setText(StringUtils.getString(R.string.reset_password_button_text));
		}

		// Taps on these two views go to onClick.
		setClickListeners(viewHelper.backButton, binding.btnConfirm);

		/* count down on the verification code button after each accepted click */
		presenter.addDisposable(RxView.clicks(binding.btnGetCode)
				.throttleFirst(60L, TimeUnit.SECONDS)
				.flatMap(new CodeCountdownFunction(this, 1))
				.map(value -> 60L - (value + 1L))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(value -> {
					// value is the seconds left, 60 minus (tick + 1): tick 0 shows 59 and tick 59
					// shows 0, which restores the enabled button and its plain label;
					// throttleFirst drops taps within 60 seconds of an accepted one.
					if (value == 0L) {
						binding.btnGetCode.setEnabled(true);
						binding.btnGetCode.setText(StringUtils.getString(R.string.get_verification_code));
					} else {
						binding.btnGetCode.setText(StringUtils.getString(R.string.get_verification_code_countdown, value));
					}
				}));

		/* trigger onclick method to send verification code automatically, and throttle the click */
		if (operationType == 2) {
			// The click stream is subscribed above, so this synchronous tap reaches it and sends
			// the first code without user action.
			binding.btnGetCode.performClick();
		} else if (operationType == 8) {
			binding.btnGetCode.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == viewHelper.backButton) {
			finish();
		} else if (v == binding.btnConfirm) {
			// This local phone shadows the field: sign-up forwards the field while a phone change
			// uses the typed text.
			String phone = binding.etPhone.getText().toString();
			String code = binding.etCode.getText().toString();
			if (operationType == 2) {
				// no more actions, simply move to the next process
				if (!checkCodeNotEmpty(code)) return;
				Bundle bundle = new Bundle();
				bundle.putString("EXTRA_PHONE", this.phone);
				bundle.putString("EXTRA_VERIFICATION_CODE", code);
				ActivityUtils.startActivity(bundle, SetPasswordActivity.class);
			} else if (operationType == 4) {
				// perform a phone-change request
				boolean checkPhoneNotEmpty = true;
				// An empty number and an invalid one each show their own toast and block the
				// request.
				if (StringUtils.isEmpty(phone)) {
					showToastResId(R.string.warning_new_phone_number_not_empty);
					checkPhoneNotEmpty = false;
				} else if (!RegexUtils.isMobileExact(phone)) {
					showToastResId(R.string.warning_invalid_phone_number);
					checkPhoneNotEmpty = false;
				}
				// Short-circuit evaluation skips the code check when the phone failed, so only one
				// toast appears.
				if (checkPhoneNotEmpty && checkCodeNotEmpty(code)) {
					FolderListPresenter phonePresenter = presenter;
					phonePresenter.addDisposable(phonePresenter.repository.httpHelper.apiService.changePhone(phone, code)
							.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
							.subscribeWith(new FolderReloadObserver(phonePresenter, phonePresenter.view)));
				}
			} else if (operationType == 8) {
				// Resetting sends only the code; the number is not part of the request.
				if (!checkCodeNotEmpty(code)) return;
				FolderListPresenter resetPresenter = presenter;
				resetPresenter.addDisposable(resetPresenter.repository.httpHelper.apiService.resetPassword(code)
						.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
						.subscribeWith(new ListReloadObserver(resetPresenter, resetPresenter.view)));
			}
		}
	}

	/**
	 * Shows the warning and returns false for null or empty text; whitespace counts as content.
	 */
	public final boolean checkCodeNotEmpty(String code) {
		boolean isEmpty = StringUtils.isEmpty(code);
		if (isEmpty) {
			showToastResId(R.string.warning_sms_code_not_empty);
			return false;
		}
		return true;
	}

	@Override
	public void onReset() {
		// Sign-up reaches no toast here.
		if (operationType == 4) {
			showToastResId(R.string.change_phone_succeed);
		} else if (operationType == 8) {
			showToastResId(R.string.reset_password_succeed);
		}
		// The new phone is stored before UserStatusChangedEvent goes out.
		presenter.refreshUserInfo();
		// Closes after requesting the refresh, without waiting for it.
		finish();
	}
}
