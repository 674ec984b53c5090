/*
 * Signs a user in with a password, an SMS code or WeChat authorization, and every path requires
 * the agreement box to be ticked first. init registers the app with the WeChat SDK and a broadcast
 * receiver, sets up the code-button countdown and builds the clickable agreement text. loginMode
 * (1 password, 2 code) decides which inputs updateModeViews shows and which API call the login
 * button makes. Each path ends in a presenter chain that exchanges the login response for a token
 * and user info, delivered through LoginView callbacks: onUserInfoLoaded asks before replacing a
 * different cached account, and onLoginSuccess closes the screen.
 */
package com.ws.convert.mvp.view.activity;

import androidx.viewbinding.ViewBindings;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jakewharton.rxbinding3.view.RxView;
import app.rx.RxTransformers;
import io.reactivex.Observable;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.LoginActivityBinding;
import app.ui.contract.LoginView;
import app.convert.callbacks.LoginCodeCountdownFunction;
import app.convert.callbacks.LoginWxRegisterReceiver;
import app.convert.task.LoginPresenter;
import app.convert.task.WechatAccessTokenMapper;
import app.convert.task.LoginTokenFunction;
import app.convert.task.LoginTokenFunction2;
import app.convert.task.LoginTokenMapper;
import app.convert.task.UserInfoSubscriber2;
import io.reactivex.ObservableTransformer;
import app.convert.task.WechatUserInfoMapper;
import app.dialogs.ActionDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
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

import app.file.FileInfoFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import app.util.FileHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.ui.binding.TitleBarBinding;

import com.blankj.utilcode.util.RegexUtils;

public class LoginActivity extends BaseActivity<LoginActivityBinding, LoginPresenter> implements LoginView {
    /**
     * Set to 1 in init and toggled only between 1 and 2 by the title bar's right button.
     */
    public int loginMode;
    /**
     * Created in init; the WeChat branch of onClick checks it for null before sending a request.
     */
    public IWXAPI wxApi;
    /**
     * Starts false; both login paths return early with a toast while it is false.
     */
    public boolean isAgree = false;
    /** Registered in init, unregistered in onDestroy. */
    public LoginWxRegisterReceiver wxRegisterReceiver;

    @Override
    public void initViews() {
        // Inflated without a parent, and the root is later cast to LinearLayoutCompat.
        View view = getLayoutInflater().inflate(2131558437, null, false);
        // id always tracks the view being looked up, so the exception at the end names the first
        // required view that is missing.
        int id = 2131361936;
        AppCompatButton codeButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361936);
        if (codeButton != null) {
            id = 2131361937;
            AppCompatButton forgetPasswordButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361937);
            if (forgetPasswordButton != null) {
                id = 2131361938;
                AppCompatButton registerButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131361938);
                if (registerButton != null) {
                    id = 2131362035;
                    AppCompatEditText codeEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362035);
                    if (codeEdit != null) {
                        id = 2131362036;
                        AppCompatEditText phoneEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362036);
                        if (phoneEdit != null) {
                            id = 2131362038;
                            AppCompatEditText passwordEdit = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362038);
                            if (passwordEdit != null) {
                                id = 2131362093;
                                FancyButton agreeButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362093);
                                if (agreeButton != null) {
                                    id = 2131362117;
                                    FancyButton loginButton = (FancyButton) ViewBindings.findChildViewById(view, 2131362117);
                                    if (loginButton != null) {
                                        id = 2131362260;
                                        LinearLayoutCompat codeInputLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362260);
                                        if (codeInputLayout != null) {
                                            id = 2131362280;
                                            LinearLayoutCompat passwordLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                    2131362280);
                                            if (passwordLayout != null) {
                                                id = 2131362283;
                                                LinearLayoutCompat codeHintLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                        2131362283);
                                                if (codeHintLayout != null) {
                                                    id = 2131362450;
                                                    RelativeLayout wechatLoginLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362450);
                                                    if (wechatLoginLayout != null) {
                                                        id = 2131362869;
                                                        AppCompatTextView switchModeText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                2131362869);
                                                        if (switchModeText != null) {
                                                            id = 2131362894;
                                                            AppCompatTextView phoneLoginText = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                    2131362894);
                                                            if (phoneLoginText != null) {
                                                                LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                                binding = new LoginActivityBinding(root, codeButton,
                                                                        forgetPasswordButton, registerButton, codeEdit,
                                                                        phoneEdit, passwordEdit, agreeButton, loginButton,
                                                                        codeInputLayout, passwordLayout, codeHintLayout,
                                                                        wechatLoginLayout, switchModeText, phoneLoginText);
                                                                // The title bar is bound from the same root and
                                                                // provides the back and right buttons used for
                                                                // closing and switching modes.
                                                                viewHelper = TitleBarBinding.bind(root);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id still naming that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Must be called after every change to isAgree, since the icon is not bound to the flag; init
     * and the agree click both call it.
     */
    public final void updateAgreeIcon() {
        binding.agreeButton.setIconResource(ResourceUtils.getDrawable(isAgree ? R.drawable.ic_check_box_checked
                : R.drawable.ic_check_box_normal));
    }

    /**
     * The right button and switchModeText swap the same two strings between modes, and each mode
     * shows one input group and hides the other; any other loginMode value leaves the views as
     * they are.
     */
    public final void updateModeViews() {
        if (loginMode == 1) {
            viewHelper.rightButton.setVisibility(View.VISIBLE);
            ((FancyButton) viewHelper.rightButton).setText(StringUtils.getString(2131886367));
            binding.switchModeText.setText(2131886378);

            // Update login views.
            binding.phoneLoginText.setVisibility(View.VISIBLE);
            binding.passwordLayout.setVisibility(View.VISIBLE);
            binding.codeInputLayout.setVisibility(View.GONE);
            binding.codeHintLayout.setVisibility(View.GONE);
        }
        else if (loginMode == 2) {
            viewHelper.rightButton.setVisibility(View.VISIBLE);
            ((FancyButton) viewHelper.rightButton).setText(StringUtils.getString(2131886378));
            binding.switchModeText.setText(2131886367);

            // Update login views.
            binding.phoneLoginText.setVisibility(View.GONE);
            binding.passwordLayout.setVisibility(View.GONE);
            binding.codeInputLayout.setVisibility(View.VISIBLE);
            binding.codeHintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input gets its own toast before the format check, and true is returned only when the
     * text is non-empty and matches RegexUtils' exact mobile-number pattern.
     */
    public final boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            showToastResId(2131886661);
            return false;
        }
        else if (! RegexUtils.isMobileExact(phone)) {
            showToastResId(2131886663);
            return false;
        }
        return true;
    }

    @Override
    public void init() {
        // The same app id is used to create the API object, to register with WeChat, and to build
        // the refresh receiver.
        String appId = presenter.repository.getWechatAppId();
        // The third argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);

        wxRegisterReceiver = new LoginWxRegisterReceiver(this, appId);
        // The receiver listens for the WeChat refresh broadcast and is given the app id.
        registerReceiver(wxRegisterReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        // Default to password login.
        loginMode = 1;

        // A format string resource is filled with a fixed app name argument.
        binding.phoneLoginText.setText(StringUtils.getString(2131886376, "格式王"));
        // All of these views are routed to onClick; the code button is handled separately by the
        // Rx chain below.
        setClickListeners(viewHelper.backButton, viewHelper.rightButton, binding.loginButton, binding.forgetPasswordButton, binding.registerButton, binding.wechatLoginLayout, binding.agreeButton);

        // Countdown for the verification code button.
        presenter.addDisposable(RxView.clicks(binding.codeButton).filter(unit -> validatePhone(binding.phoneEdit.getText().toString()))// At most once a minute.
                .throttleFirst(60L, TimeUnit.SECONDS)

                .flatMap(new LoginCodeCountdownFunction(this))
                .map(new Function() {
                    // Because the phone filter runs before throttleFirst, clicks with an invalid
                    // number only show a toast and do not open the 60-second window; while the
                    // window is open, further clicks are dropped, so a second countdown cannot
                    // start.
                    @Override
                    public Object apply(Object val) throws Exception {
                        // Converts each count from LoginCodeCountdownFunction into seconds left: a
                        // count of 0 gives 59 and a count of 59 gives 0.
                        return 60L - ((Long) val + 1L);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    // Runs on the main thread because of observeOn above, which is required for
                    // setText and setEnabled.
                    @Override
                    public void accept(Object o) throws Exception {
                        Long val = (Long) o;
                        // At zero the button is re-enabled and its label restored; other values go
                        // into a format string that shows the remaining seconds.
                        if (val.longValue() == 0L) {
                            binding.codeButton.setEnabled(true);
                            binding.codeButton.setText(StringUtils.getString(2131886364));
                        }
                        else {
                            binding.codeButton.setText(StringUtils.getString(2131886363, val));
                        }
                    }
                }));

        // isAgree is still false here, so the unchecked icon is drawn.
        updateAgreeIcon();

        // The agree button's text is built from spans; each setForegroundColor or setClickSpan
        // applies to the piece appended just before it.
        TextView textView = binding.agreeButton.getTextViewObject();
        SpanUtils utils = SpanUtils.with(textView);
        utils.append(StringUtils.getString(R.string.login_agree_prefix, "格式王"));
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        utils.append(StringUtils.getString(R.string.userLicenseAgreement));
        // The agreement piece is clickable without underline and opens WebViewActivity with a
        // title and link passed as extras.
        utils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(2131886590));
                bundle.putString("EXTRA_LINK", "https://agreements.example/user.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        // Plain separator between the two links, drawn in the same color as the prefix.
        utils.append("、");
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        utils.append(StringUtils.getString(R.string.privacyPolicy));
        // The privacy policy piece works like the agreement piece, with its own title and link.
        utils.setClickSpan(ColorUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", StringUtils.getString(2131886585));
                bundle.putString("EXTRA_LINK", "https://agreements.example/privacy.html");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
            }
        });
        utils.append("。");
        utils.setForegroundColor(ColorUtils.getColor(R.color.printedTextView));
        // create() writes the assembled spans into the text view so the two links become
        // clickable.
        utils.create();

        // Called last, so the password-mode layout set by loginMode = 1 is applied once all views
        // are ready.
        updateModeViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == viewHelper.backButton) {
            finish();
        }
        else if (v == viewHelper.rightButton) {
            // The mode flips between 1 and 2, and the views are redrawn right after.
            if (loginMode == 1) {
                loginMode = 2;
            }
            else if (loginMode == 2) {
                loginMode = 1;
            }

            updateModeViews();
        }
        else if (v == binding.loginButton) {
            // The agreement check comes before any input check, so an unticked box blocks both
            // modes.
            if (! isAgree) {
                showCenterToast(2131886654);
                return;
            }
            // Password login.
            if (loginMode == 1) {
                // Get input content.
                String phone = binding.phoneEdit.getText().toString();
                String pwd = binding.passwordEdit.getText().toString();

                // The phone number is validated first, and the password is only checked for being
                // empty.
                if (validatePhone(phone)) {
                    if (StringUtils.isEmpty(pwd)) {
                        showToastResId(2131886665);
                    }
                    else {
                        LoginPresenter loginPresenter = presenter;
                        // The response transformer is applied to the login response and again to
                        // the request returned by LoginTokenMapper; UserInfoSubscriber2 then
                        // reports the final result to the presenter's view.
                        Observable observable = loginPresenter.repository.httpHelper.apiService.loginByPassword(phone, pwd);
                        ObservableTransformer transformer = RxTransformers.response();
                        loginPresenter.addDisposable((Disposable) observable.compose(transformer).flatMap(new LoginTokenMapper(loginPresenter)).compose(transformer)
                                .compose(RxTransformers.schedulers()).subscribeWith(new UserInfoSubscriber2(loginPresenter, loginPresenter.view)));
                    }
                }
            }
            // Verification code login.
            else if (loginMode == 2) {
                String phone = binding.phoneEdit.getText().toString();
                String code = binding.codeEdit.getText().toString();

                if (validatePhone(phone)) {
                    if (StringUtils.isEmpty(code)) {
                        showToastResId(2131886659);
                    }
                    else {
                        LoginPresenter loginPresenter = presenter;
                        // Same chain as password login, except LoginTokenFunction handles the step
                        // after the code login response.
                        Observable observable = loginPresenter.repository.httpHelper.apiService.loginByCode(phone, code);
                        ObservableTransformer transformer = RxTransformers.response();
                        loginPresenter.addDisposable((Disposable) observable.compose(transformer).flatMap(new LoginTokenFunction(loginPresenter)).compose(transformer)
                                .compose(RxTransformers.schedulers()).subscribeWith(new UserInfoSubscriber2(loginPresenter, loginPresenter.view)));
                    }
                }
            }
        }
        else if (v == binding.forgetPasswordButton) {// Forget password.
            ActivityUtils.startActivity(FindPasswordActivity.class);
        }
        else if (v == binding.registerButton) {// Register.
            ActivityUtils.startActivity(RegisterActivity.class);
        }
        else if (v == binding.wechatLoginLayout) {// Login by WeChat.
            // WeChat login needs the agreement too, checked before the SDK is touched.
            if (! isAgree) {
                showCenterToast(2131886654);
                return;
            }
            // Send request.
            if (wxApi == null) {
                // wxApi stays null only if init did not create it.
                showToastResId(2131886679);
                return;
            }
            else if (! wxApi.isWXAppInstalled()) {
                showToastResId(2131886643);
                return;
            }
            // The userinfo scope asks for profile access, and the state value is sent back with
            // the response; the result arrives in onAuthResponse.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "格式王";
            wxApi.sendReq(req);
        }
        else if (v == binding.agreeButton) {
            isAgree = !isAgree;
            updateAgreeIcon();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where init never created the receiver, since
        // unregistering one that was never registered would throw.
        super.onDestroy();
        if (wxRegisterReceiver != null) {
            unregisterReceiver(wxRegisterReceiver);
        }
    }

    @Override
    public void onAuthResponse(BaseResp resp) {// Handles the WeChat auth response.
        // The WXEntryActivity that delivered the response is closed first, without animation, so
        // control comes back here.
        ActivityUtils.finishActivity(WXEntryActivity.class, false);
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_USER_CANCEL:// Canceled.
                showToastResId(2131886628);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// Denied.
                showToastResId(2131886634);
                break;
            // The authorization code is exchanged for an access token using the app id and secret,
            // then user info is fetched, then an app login token is obtained, and the result goes
            // to the same subscriber as the other login paths.
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                LoginPresenter loginPresenter = presenter;
                Observable observable = loginPresenter.repository.getWechatAccessToken(loginPresenter.repository.getWechatAppId(),
                        loginPresenter.repository.getWechatAppSecret(), code)
                        .flatMap(new WechatAccessTokenMapper(loginPresenter)).flatMap(new WechatUserInfoMapper(loginPresenter));
                ObservableTransformer transformer = RxTransformers.response();
                loginPresenter.addDisposable((Disposable) observable.compose(transformer).flatMap(new LoginTokenFunction2(loginPresenter)).compose(transformer)
                        .compose(RxTransformers.schedulers()).subscribeWith(new UserInfoSubscriber2(loginPresenter, loginPresenter.view)));
                break;
            // Other error codes end the flow with no message.
            default:
                break;
        }
    }

    @Override
    public void onUserInfoLoaded(final UserInfo userInfo) {
        // A switch prompt appears only when a non-empty cached ID differs from the new one; for
        // example, cached "A" with new "B" opens the dialog, while an empty cache or the same ID
        // updates the status directly.
        UserInfo cacheUserInfo = presenter.getUserInfo();
        String cachedID = cacheUserInfo.getUserID(), newID = userInfo.getUserID();
        // Different user.
        if (! StringUtils.isEmpty(cachedID) && ! cachedID.equals(newID)) {
            String newName = userInfo.getName(),
                    oldName = cacheUserInfo.getName();
            final ActionDialog dialog = new ActionDialog(context);
            dialog.setMessageText(StringUtils.getString(R.string.dialog_switch_account_message, newName, oldName));
            dialog.setConfirmText(2131886181);
            dialog.confirmListener = new ActionDialog.ConfirmDialogClickListener() {
                @Override
                public void onClick() {
                    // true marks a confirmed account switch; if the dialog is dismissed, the
                    // status is not updated.
                    presenter.updateUserStatus(true, userInfo);
                }
            };
            dialog.show();
        }
        else {
            presenter.updateUserStatus(false, userInfo);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The screen is finished first and the success toast shown afterwards.
        finish();
        showToastResId(2131886644);
    }
}
