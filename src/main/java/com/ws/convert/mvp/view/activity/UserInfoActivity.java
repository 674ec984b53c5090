/*
 * Shows the signed-in user's profile and VIP state, and sends taps to the account, phone,
 * password, WeChat, VIP and contacts-sync actions. initViews inflates the layout and builds
 * binding and viewHelper. init reads both, so initViews has to run first. init then sets up the
 * WeChat API and a broadcast receiver, fills the screen from the presenter's cached UserInfo and
 * asks for a reload. Presenter callbacks update the views. A successful WeChat auth reply runs
 * through an Rx chain that exchanges the code for a token, then for user info, and ends in
 * RefreshUserSubscriber.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import app.rx.RxTransformers;
import app.util.EventBus;
import com.ws.convert.event.UserStatusChangedEvent;
import io.reactivex.disposables.Disposable;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.ws.convert.workmanager.SyncWorker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ws.convert.R;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;
import com.ws.convert.wxapi.WXEntryActivity;

import app.ui.binding.UserInfoBinding;

import app.ui.contract.VipPaymentView;

import app.convert.task.WechatLoginPresenter;
import app.convert.task.RefreshUserSubscriber;
import app.convert.task.WechatUserInfoFunction;
import app.convert.task.AccessTokenFunction;
import app.convert.task.SimpleResultSubscriber;

import app.ui.binding.TitleBarBinding;

import app.convert.callbacks.UserInfoRegisterReceiver;

import app.dialogs.ActionSheetDialog;
import app.dialogs.ActionDialog;

import app.dispatch.MultiListener;


/**
 * 用户信息及VIP中心
 */
public class UserInfoActivity extends BaseActivity<UserInfoBinding, WechatLoginPresenter> implements VipPaymentView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created and registered in init. The WeChat bind branch of onClick checks it for null, so a
     * tap that comes before init shows the register-failed toast instead of throwing.
     */
    public IWXAPI wxApi;
    /**
     * Holds the last account dialog. A second tap on btnAccount while that dialog is still showing
     * returns early instead of stacking another one.
     */
    public ActionSheetDialog shareDialog;
    /** Registered in init, unregistered in onDestroy. */
    public UserInfoRegisterReceiver wxRegisterReceiver;

    /**
     * Reloads the user through the presenter so the VIP label and end date are redrawn, then shows
     * the payment-success toast.
     */
    @Override
    public void onVipSuccess() {
        presenter.loadUserInfo();
        showToastResId(R.string.toast_mine_vip_pay_success);
    }

    @Override
    public void initViews() {
        // Inflated with no parent and not attached. The root is later cast to ScrollView, so the
        // layout root must be that type.
        View root = getLayoutInflater().inflate(2131558448, null, false);
        // Always holds the ID of the last lookup. After a break it names exactly the view that was
        // missing, and the exception message reports that one.
        int id;
        // A missing child view leaves this block and ends in the exception below
        findViews:
        {
            id = 2131362092;
            FancyButton firstButton = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (firstButton == null) {
                break findViews;
            }
            id = 2131362119;
            FancyButton secondButton = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (secondButton == null) {
                break findViews;
            }
            id = 2131362126;
            FancyButton thirdButton = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (thirdButton == null) {
                break findViews;
            }
            id = 2131362138;
            FancyButton fourthButton = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (fourthButton == null) {
                break findViews;
            }
            id = 2131362145;
            FancyButton fifthButton = (FancyButton) ViewBindings.findChildViewById(root, id);
            if (fifthButton == null) {
                break findViews;
            }
            id = 2131362243;
            LinearLayoutCompat firstRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (firstRow == null) {
                break findViews;
            }
            id = 2131362245;
            LinearLayoutCompat secondRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (secondRow == null) {
                break findViews;
            }
            id = 2131362268;
            LinearLayoutCompat thirdRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (thirdRow == null) {
                break findViews;
            }
            id = 2131362277;
            LinearLayoutCompat fourthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (fourthRow == null) {
                break findViews;
            }
            id = 2131362281;
            LinearLayoutCompat fifthRow = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (fifthRow == null) {
                break findViews;
            }
            id = 2131362841;
            AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (firstText == null) {
                break findViews;
            }
            id = 2131362848;
            AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (secondText == null) {
                break findViews;
            }
            id = 2131362873;
            AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (thirdText == null) {
                break findViews;
            }
            id = 2131362879;
            AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (fourthText == null) {
                break findViews;
            }
            id = 2131362896;
            AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (fifthText == null) {
                break findViews;
            }
            id = 2131362900;
            AppCompatTextView sixthText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (sixthText == null) {
                break findViews;
            }
            id = 2131362905;
            AppCompatTextView seventhText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (seventhText == null) {
                break findViews;
            }
            // Reached only when all seventeen lookups succeeded. A root of another type fails here
            // with ClassCastException, not with the NullPointerException below.
            ScrollView scrollView = (ScrollView) root;
            // The views are passed by position. Several have the same type, so swapping two of
            // them would still compile but wire the wrong widget to a binding field.
            binding = new UserInfoBinding(scrollView, firstButton, secondButton, thirdButton,
                    fourthButton, fifthButton, firstRow, secondRow,
                    thirdRow, fourthRow, fifthRow, firstText, secondText,
                    thirdText, fourthText, fifthText, sixthText, seventhText);
            // The title bar views are looked up inside the same root. The return skips the throw
            // that closes the labelled block.
            viewHelper = TitleBarBinding.bind(scrollView);
            return;
        }
        // Runs only after a break. getResourceName turns the failing numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Reloads the user and shows the pay-canceled toast. It does not touch the views itself.
     */
    @Override
    public void onVipStart() {
        presenter.loadUserInfo();
        showToastResId(R.string.toast_mine_vip_pay_canceled);
    }

    /**
     * Copies the presenter's current UserInfo into every field. init calls it so the screen is
     * filled before loadUserInfo returns. It reads userInfo without a null check, so getUserInfo
     * must return an object here.
     */
    @Override
    public void onVipFailed() {
        UserInfo userInfo = presenter.getUserInfo();
        binding.tvUserId.setText(userInfo.getUserID());
        binding.tvName.setText(userInfo.getName());

        // The button text also records state: onClick compares btnBindPhone's text with the bind
        // and unbind strings to pick an operation, so both branches must set it. With a phone on
        // file the button is hidden but still carries the unbind text.
        String phone = userInfo.getMobile();
        if (StringUtils.isEmpty(phone)) {
            binding.tvMobile.setText(null);
            binding.btnBindPhone.setVisibility(View.VISIBLE);
            binding.btnBindPhone.setText(StringUtils.getString(R.string.mine_action_to_bind));
        } else {
            binding.tvMobile.setText(phone);
            binding.btnBindPhone.setVisibility(View.GONE);
            binding.btnBindPhone.setText(StringUtils.getString(R.string.mine_action_to_unbind));
        }

        // An empty openId means no WeChat link, so the nickname is cleared. btnBindWechat's text
        // decides in onClick whether a tap binds or unbinds.
        String openId = userInfo.getOpenId();
        if (StringUtils.isEmpty(openId)) {
            binding.tvWechatNickname.setText(null);
            binding.btnBindWechat.setText(StringUtils.getString(R.string.mine_action_to_bind));
        } else {
            binding.tvWechatNickname.setText(userInfo.getNickname());
            binding.btnBindWechat.setText(StringUtils.getString(R.string.mine_action_to_unbind));
        }

        // The label, its colour and the button text change together. The end-date row is made
        // visible and filled only for VIP users and is hidden otherwise.
        if (userInfo.isVip()) {
            binding.tvVipStatus.setText(R.string.mine_vip_end_at);
            binding.tvVipStatus.setTextColor(ColorUtils.getColor(R.color.red));
            binding.btnVip.setText(StringUtils.getString(R.string.vip_renewal_now));
            binding.layoutVipEndAt.setVisibility(View.VISIBLE);
            binding.tvVipEndAt.setText(userInfo.getVipEndAt());
        } else {
            binding.tvVipStatus.setText(R.string.mine_vip_not_open);
            binding.tvVipStatus.setTextColor(ColorUtils.getColor(R.color.grey_500));
            binding.btnVip.setText(StringUtils.getString(R.string.vip_open_now));
            binding.layoutVipEndAt.setVisibility(View.GONE);
        }
    }

    /**
     * The null check covers an activity destroyed before init ran, because the receiver is created
     * only there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxRegisterReceiver != null) {
            unregisterReceiver(wxRegisterReceiver);
        }
    }

    /**
     * Does nothing unless the presenter reports a login. Otherwise it repeats the same reload that
     * init starts.
     */
    @Override
    public void onRetry() {
        if (presenter.isLoggedIn()) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void init() {
        // One app ID serves the API handle, its registration and the receiver, so the three must
        // stay in step if the ID source changes.
        String appId = presenter.repository.getWechatAppId();
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
        wxRegisterReceiver = new UserInfoRegisterReceiver(this, appId);
        // Listens for the WeChat refresh broadcast for as long as the activity lives. onDestroy
        // removes it.
        registerReceiver(wxRegisterReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        viewHelper.titleText.setText(R.string.user_info_title);
        // Fills the views from cached data at once. The server reload follows, and its result
        // arrives through the presenter callbacks.
        onVipFailed();
        presenter.loadUserInfo();
        // Only the views in this array reach onClick. A branch added there for another view stays
        // dead unless the view is added here too.
        setClickListeners(new View[]{
                viewHelper.backButton,
                binding.btnAccount,
                binding.btnBindPhone,
                binding.layoutResetPassword,
                binding.btnBindWechat,
                binding.btnVip,
                binding.btnSync
        });
    }

    /**
     * WXEntryActivity is closed first, whatever the result, so it never stays above this screen.
     */
    @Override
    public void onVipResponse(BaseResp response) {
        ActivityUtils.finishActivity(WXEntryActivity.class, false);
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //拒绝
                showToastResId(R.string.toast_mine_wechat_denied);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                showToastResId(R.string.toast_mine_wechat_canceled);
                break;
            case BaseResp.ErrCode.ERR_OK:
                // ERR_OK is treated as a reply to the SendAuth.Req sent from onClick, so the cast
                // assumes only auth requests leave this screen.
                String code = ((SendAuth.Resp) response).code;
                // The app ID and secret plus the code go to the token call. AccessTokenFunction
                // and WechatUserInfoFunction each flatMap the previous result into the next
                // request. The response and scheduler transformers are applied before
                // RefreshUserSubscriber receives the outcome, and the subscription is added to the
                // presenter's disposables.
                presenter.addDisposable((Disposable) presenter.repository.getWechatAccessToken(
                                presenter.repository.getWechatAppId(), presenter.repository.getWechatAppSecret(), code)
                        .flatMap(new AccessTokenFunction(presenter))
                        .flatMap(new WechatUserInfoFunction(presenter))
                        .compose(RxTransformers.response())
                        .compose(RxTransformers.schedulers())
                        .subscribeWith(new RefreshUserSubscriber(presenter, presenter.view)));
                break;
            // Any other error code is dropped without a message.
            default:
        }
    }

    /**
     * WeChat is bound to the account now. Every screen showing the account reloads it; this one
     * reloads it from the server in onRetry.
     */
    @Override
    public void onUserRefreshed() {
        // Posts on the shared EventBus subject. Every subscriber to UserStatusChangedEvent, this
        // screen's presenter included if it listens, decides for itself how to reload.
        EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());
    }

    /**
     * WeChat is unbound from the account now; reloaded as after binding.
     */
    @Override
    public void onLoginFinished() {
        // Sends the same event as a bind, so subscribers cannot tell the two apart.
        EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());
    }

    /**
     * super.onClick runs first for every view. Each branch below then matches by identity against
     * the bound views.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == viewHelper.backButton) {
            finish();
        } else if (view == binding.btnAccount) {
            if (shareDialog != null && shareDialog.isShowing()) {
                return;
            }
            // A fresh dialog is built on every tap, prefilled with the user's name. Its confirm
            // goes to a MultiListener built from this activity and 12.
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            dialog.setTitleText(R.string.mine_share_title);
            dialog.setInputText(presenter.getUserInfo().getName());
            dialog.confirmListener = new MultiListener(this, 12);
            shareDialog = dialog;
            shareDialog.show();
        } else if (view == binding.btnBindPhone) {
            // The operation comes from the button text set in onVipFailed. Text matching neither
            // string leaves the bundle without EXTRA_OPERATION_TYPE, and VerificationCodeActivity
            // still starts.
            String operation = binding.btnBindPhone.getText().toString();
            Bundle bundle = new Bundle();
            if (StringUtils.getString(R.string.mine_action_to_bind).equals(operation)) {
                bundle.putInt("EXTRA_OPERATION_TYPE", 4);
            } else if (StringUtils.getString(R.string.mine_action_to_unbind).equals(operation)) {
                bundle.putInt("EXTRA_OPERATION_TYPE", 8);
            }
            ActivityUtils.startActivity(bundle, VerificationCodeActivity.class);
        } else if (view == binding.layoutResetPassword) {
            Bundle bundle = new Bundle();
            // Password reset always sends the same operation type, whatever the phone or WeChat
            // state.
            bundle.putInt("EXTRA_OPERATION_TYPE", 32);
            ActivityUtils.startActivity(bundle, ResetPasswordActivity.class);
        } else if (view == binding.btnBindWechat) {
            String operation = binding.btnBindWechat.getText().toString();
            // Bind goes through two gates, the API handle and an installed WeChat app, before the
            // auth request with scope snsapi_userinfo is sent. The answer comes back
            // asynchronously in onVipResponse.
            if (StringUtils.getString(R.string.mine_action_to_bind).equals(operation)) {
                if (wxApi == null) {
                    showToastResId(R.string.toast_mine_wechat_register_failed);
                } else if (!wxApi.isWXAppInstalled()) {
                    showToastResId(R.string.toast_mine_wechat_not_install);
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "\u683c\u5f0f\u738b";
                    wxApi.sendReq(req);
                }
            } else if (StringUtils.getString(R.string.mine_action_to_unbind).equals(operation)) {
                // Unbinding needs a confirm. The unbindWechat call runs only in the confirm
                // callback, and its result goes to SimpleResultSubscriber.
                ActionDialog dialog = new ActionDialog(context);
                dialog.setMessageText(R.string.mine_unbind_wechat_message);
                dialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                    @Override
                    public void onClick() {
                        presenter.addDisposable(presenter.repository.httpHelper.apiService.unbindWechat()
                                .compose(RxTransformers.response())
                                .compose(RxTransformers.schedulers())
                                .subscribeWith(new SimpleResultSubscriber(presenter, presenter.view)));
                    }
                };
                dialog.show();
            }
        } else if (view == binding.btnVip) {
            // Both branches open VIPActivity, so only the network check changes what a tap does.
            // Offline taps get a toast.
            if (NetworkUtils.isConnected()) {
                if (presenter.getUserInfo().isVip()) {
                    //已经是VIP用户,续费
                    ActivityUtils.startActivity(VIPActivity.class);
                } else {
                    //不是VIP用户,直接开通
                    ActivityUtils.startActivity(VIPActivity.class);
                }
            } else {
                showToastResId(R.string.text_not_network);
            }
        } else if (view == binding.btnSync) {
            // Reads IS_SYNCING from the shared preferences, defaulting to false when unset. While
            // it is true the cleanup dialog is never shown.
            boolean isSyncing = presenter.repository.prefsHelper.spUtils.getBoolean("IS_SYNCING", false);
            if (isSyncing) {
                showToastResId(R.string.toast_mine_disable_contacts_clean_up);
                return;
            }
            ActionDialog dialog = new ActionDialog(context);
            dialog.setTitleText(R.string.mine_contacts_clean_title);
            dialog.setMessageText(R.string.mine_contacts_clean_message);
            // extraText is assigned after the dialog was built, so it is copied into extraTextView
            // by hand, and only when that view exists and the text is non-empty.
            dialog.extraText = StringUtils.getString(R.string.mine_contacts_clean_pink_text);
            if (dialog.extraTextView != null && !StringUtils.isEmpty(dialog.extraText)) {
                dialog.extraTextView.setText(dialog.extraText);
            }
            dialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                @Override public void onClick() {
                    // SyncWorker sets IS_SYNCING while it runs, which refuses another tap.
                    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(SyncWorker.class));
                }
            };
            // Each confirm enqueues a new one-time SyncWorker request. Nothing here makes the work
            // unique, so only the IS_SYNCING check above stops repeats.
            dialog.setConfirmText(R.string.text_confirm);
            dialog.show();
        }
    }
}
