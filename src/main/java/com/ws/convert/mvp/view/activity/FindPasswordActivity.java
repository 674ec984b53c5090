/*
 * Collects a phone number and, when it is non-empty and passes RegexUtils' exact mobile check,
 * opens ResetPasswordActivity with that number. initViews binds the input and submit button from
 * the inflated layout plus a title bar, and init wires the back and submit buttons.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.ui.binding.InputBinding;

import app.convert.task.ListRequestSubscriber;

import app.ui.binding.TitleBarBinding;

import com.blankj.utilcode.util.RegexUtils;


public class FindPasswordActivity extends BaseActivity<InputBinding, ListRequestSubscriber> {
	@Override
	public void initViews() {
		View view = getLayoutInflater().inflate(2131558433, null, false);
		// id tracks the lookup in progress, so if a child is missing the exception names that
		// view.
		int id = 2131362036;
		AppCompatEditText inputEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362036);
		if (inputEdit != null) {
			id = 2131362111;
			FancyButton submitButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362111);
			if (submitButton != null) {
				LinearLayoutCompat root = (LinearLayoutCompat) view;
				binding = new InputBinding(root, inputEdit, submitButton);
				viewHelper = TitleBarBinding.bind(root);
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void init() {
		setClickListeners((FancyButton) viewHelper.backButton, binding.submitButton);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		if (view == (FancyButton) viewHelper.backButton) {
			finish();
		} else if (view == binding.submitButton) {
			String phone = binding.inputEdit.getText().toString();
			// An empty field and an invalid number each show their own toast and stop before any
			// navigation.
			if (StringUtils.isEmpty(phone)) {
				showToastResId(2131886661);
				return;
			}
			// 校验手机号的有效性
			if (!RegexUtils.isMobileExact(phone)) {
				showToastResId(2131886663);
				return;
			}
			// 如果手机号输入有效，跳转到重置密码页面
			Bundle bundle = new Bundle();
			// The screen passes operation type 16 together with the phone number.
			bundle.putInt("EXTRA_OPERATION_TYPE", 16);
			bundle.putString("EXTRA_PHONE", phone);
			ActivityUtils.startActivity(bundle, ResetPasswordActivity.class);
		}
	}
}
