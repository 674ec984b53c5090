/*
 * Shows the privacy and security screen, where a title bar's back button closes the activity and a
 * single content row opens AccountRemoveActivity. initViews requires that row and throws, naming
 * its resource, if it is missing.
 */
package com.ws.convert.mvp.view.activity;

import android.view.View;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.TwoLayoutBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.mvp.view.BaseActivity;


import app.convert.task.FileRequestSubscriber;

import app.ui.binding.TitleBarBinding;

/**
 * 隐私和安全页面
 */
public class PrivacyAndSecurityActivity extends BaseActivity<TwoLayoutBinding, FileRequestSubscriber> {
    @Override
    public void initViews() {
        View view = getLayoutInflater().inflate(2131558440, null, false);
        LinearLayoutCompat layout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362242);
        if (layout == null) {
            String resourceName = view.getResources().getResourceName(2131362242);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayoutCompat root = (LinearLayoutCompat) view;
        binding = new TwoLayoutBinding(root, layout);
        // The title bar is bound from the same root, so its back button and title come from this
        // layout.
        viewHelper = TitleBarBinding.bind(root);
    }

    @Override
    public void init() {
        ((AppCompatTextView)viewHelper.titleText).setText(StringUtils.getString(2131886463));
        // Both the back button and the content row report to onClick below.
        setClickListeners(viewHelper.backButton, binding.contentLayout);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == viewHelper.backButton) {
            finish();
        } else if (view == binding.contentLayout) {
            ActivityUtils.startActivity(AccountRemoveActivity.class);
        }
    }
}
