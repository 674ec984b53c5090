/*
 * Runs the first step of registration. The user must tick the agreement checkbox and enter a phone
 * number that passes RegexUtils.isMobileExact before VerificationCodeActivity opens with operation
 * type 2 and that number. init builds the agreement label with SpanUtils from plain segments and
 * two clickable spans, each of which opens WebViewActivity with a title and a link. isAgreed
 * starts false and is flipped by tapping the agreement button, and updateAgreementIcon redraws the
 * checkbox after every change.
 */
package com.ws.convert.mvp.view.activity;

import android.os.Bundle;
import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.RegisterActivityBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;


import app.convert.task.ListRequestSubscriber;

import app.ui.binding.TitleBarBinding;

import com.blankj.utilcode.util.RegexUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterActivityBinding, ListRequestSubscriber> {
    //用户是否同意条款
    public boolean isAgreed = false;

    @Override
    public void initViews() {
        View view = getLayoutInflater().inflate(2131558441, null, false);
        // id follows the child currently being looked up, so the exception names the first view
        // that is missing.
        int id = 2131362036;
        AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362036);
        if (editText != null) {
            id = 2131362093;
            FancyButton button = (FancyButton) ViewBindings.findChildViewById(view, 2131362093);
            if (button != null) {
                id = 2131362114;
                FancyButton button1 = (FancyButton) ViewBindings.findChildViewById(view, 2131362114);
                if (button1 != null) {
                    id = 2131362906;
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362906);
                    if (textView != null) {
                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                        binding = new RegisterActivityBinding(root, editText, button, button1, textView);
                        // The title bar is bound from the same root to supply the back button.
                        viewHelper = TitleBarBinding.bind(root);
                        return;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void init() {
        // The tip text is filled from a format string with the app name as its argument.
        binding.tipText.setText(StringUtils.getString(2131886548, "格式王"));
        setClickListeners(viewHelper.backButton, binding.nextButton, binding.agreementButton);
        // Draws the checkbox for the initial isAgreed value of false.
        updateAgreementIcon();
        //设置协议和政策内容点击事件
        TextView textViewObject = binding.agreementButton.getTextViewObject();
        SpanUtils utils = SpanUtils.with(textViewObject);
        utils.append(StringUtils.getString(R.string.register_agree_prefix, "格式王"));
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        utils.append(StringUtils.getString(R.string.register_user_agreement));
        // The clickable segment uses the primary color with no underline and opens the user
        // agreement page.
        utils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(2131886590));
                bundle.putString("EXTRA_LINK", "https://app.example/u.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        utils.append(StringUtils.getString(R.string.and));
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        utils.append(StringUtils.getString(R.string.register_privacy_policy));
        // Same as the agreement span, but it opens the privacy policy page with its own title
        // string.
        utils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(2131886585));
                bundle.putString("EXTRA_LINK", "https://app.example/p.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        utils.append(StringUtils.getString(R.string.register_agreement_end));
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        utils.create();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == viewHelper.backButton) {
            finish();
        } else if (view == binding.nextButton) {
            // The checks run in order: agreement, then empty input, then mobile-number format.
            // Each failure shows its own toast and stops, so an empty number with the box unticked
            // reports only the agreement message.
            if (!isAgreed) {
                showCenterToast(2131886654);
                return;
            }
            String phone = binding.phoneEdit.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                showToastResId(2131886661);
                return;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                showToastResId(2131886663);
                return;
            }
            Bundle bundle = new Bundle();
            // Passes operation type 2 and the validated phone number to the verification screen.
            bundle.putInt("EXTRA_OPERATION_TYPE", 2);
            bundle.putString("EXTRA_PHONE", phone);
            ActivityUtils.startActivity(bundle, VerificationCodeActivity.class);
        } else if (view == binding.agreementButton) {
            // Each tap flips the flag, and the icon is redrawn so it matches the new state.
            isAgreed = ! isAgreed;
            updateAgreementIcon();
        }
    }

    public final void updateAgreementIcon() {
        // Picks the checked or the normal checkbox drawable from the current isAgreed value.
        binding.agreementButton.setIconResource(ResourceUtils.getDrawable(isAgreed ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_normal));
    }
}
