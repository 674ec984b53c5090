/*
 * Lets the user delete their account through two dialogs. The action button opens a confirmation
 * dialog whose confirm step goes to an AccountRemoveConfirmListener that holds this activity.
 * onContentReady, from the ContentLoadView contract, logs out and then shows a final dialog whose
 * confirm closes this screen and PrivacyAndSecurityActivity. Both dialogs are built on first use
 * and kept in fields for reuse.
 */
package com.ws.convert.mvp.view.activity;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.ui.binding.ButtonInfoBinding;

import app.convert.callbacks.AccountRemoveConfirmListener;

import app.ui.contract.ContentLoadView;

import app.dialogs.ActionDialog;

import app.convert.task.CountRequestSubscriber;

import app.ui.binding.TitleBarBinding;

public class AccountRemoveActivity extends BaseActivity<ButtonInfoBinding, CountRequestSubscriber>
        implements ContentLoadView {

    @Override
    public void init() {
        ((AppCompatTextView) viewHelper.titleText).setText(StringUtils.getString(2131886112));
        // The string resource is parsed as HTML, so any markup in it shows as styled text.
        binding.infoText.setText(Html.fromHtml(StringUtils.getString(2131886114)));
        setClickListeners(viewHelper.backButton, binding.actionButton);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        } else if (v == binding.actionButton) {
            // The dialog is built only once; later taps show the same instance again.
            if (confirmDialog == null) {
                confirmDialog = new ActionDialog(context);
                confirmDialog.setTitleText(2131886240);
                confirmDialog.setMessageText(R.string.dialog_account_remove_message);
                confirmDialog.setConfirmText(2131886184);
                confirmDialog.confirmListener = new AccountRemoveConfirmListener(this);
            }
            confirmDialog.show();
        }
    }

    @Override
    public void onContentReady() {
        // The account is gone: the app logs out.
        presenter.logOut();
        if (removeDialog == null) {
            removeDialog = new ActionDialog(context);
            removeDialog.setTitleText(2131886174);
            removeDialog.setMessageText(R.string.dialog_account_removed_message);
            // With the cancel button hidden, confirm is the one button the user can press to
            // acknowledge.
            removeDialog.setCancelVisible(false);
            removeDialog.setConfirmText(2131886200);
            removeDialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick() {
                    // Finishes this screen and every open PrivacyAndSecurityActivity; the true
                    // argument tells ActivityUtils to play the exit animation.
                    finish();
                    ActivityUtils.finishActivity(PrivacyAndSecurityActivity.class, true);
                }
            };
        }
        removeDialog.show();
    }

    @Override
    public void initViews() {
        // Binds the layout views one by one and reports the first one that is missing
        View view = getLayoutInflater().inflate(2131558429, null, false);
        // As each lookup succeeds, missingId moves to the next id. If infoText is absent, the
        // message names the second id.
        int missingId = 2131362094;
        FancyButton actionButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362094);
        if (actionButton != null) {
            missingId = 2131362840;
            AppCompatTextView infoText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362840);
            if (infoText != null) {
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                binding = new ButtonInfoBinding(root, actionButton, infoText);
                viewHelper = TitleBarBinding.bind(root);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * These are kept as fields so each dialog is built once and reused on later taps and
     * callbacks.
     */
    public ActionDialog confirmDialog;
    public ActionDialog removeDialog;
}
