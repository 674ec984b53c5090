/*
 * Runs the order payment screen for a VIPProduct passed in the intent extras. The user picks
 * Alipay (payType 1) or WeChat Pay (payType 2, the default), and the check icons follow that
 * choice. The pay button has PayPresenter request an order from the API for the matching provider,
 * wrapped in the response and scheduler transformers. The PaymentView callbacks onAlipayInfo and
 * onWxpayInfo pass the returned order data to the provider SDK. A successful result in either path
 * shows the same success toast and asks the presenter to refresh user info.
 */
package com.ws.convert.mvp.view.activity;

import app.rx.RxTransformers;
import io.reactivex.Observable;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.PayActivityBinding;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.data.bean.AlipayInfo;
import com.ws.convert.data.bean.AlipayResult;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.data.bean.WxpayInfo;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.mvp.view.BaseActivity;
import com.ws.convert.widget.fancybutton.FancyButton;

import app.util.EventBus;
import common.WxPayRequest;

import app.ui.contract.PaymentView;

import app.data.AppContext;


import io.reactivex.functions.Function;

import app.file.FileInfoFactory;

import app.ui.binding.TitleBarBinding;

import java.util.Map;
import java.util.Objects;

import app.rx.BaseObserver;

import app.convert.task.AlipayCheckoutObserver;
import app.convert.task.PayPresenter;
import app.convert.task.WxpayInfoObserver;

/**
 * 订单支付页面
 */
public class PayActivity extends BaseActivity<PayActivityBinding, PayPresenter> implements PaymentView {
    /**
     * Read from the intent in init. onClick and init dereference it without a null check.
     */
    public VIPProduct product;
    /**
     * 1 selects Alipay and 2 selects WeChat Pay. The default of 2 is what updatePayTypeIcons shows
     * first.
     */
    public int payType = 2;

    @Override
    public void initViews() {
        // Builds the view in two stages: first the page binding from eight required children, then
        // a title-bar binding from the same root. Each stage tracks its own current ID so that the
        // thrown message names the missing view.
        View view = getLayoutInflater().inflate(2131558439, null, false);
        int id = 2131362113;
        FancyButton button = (FancyButton) ViewBindings.findChildViewById(view, 2131362113);
        if (button != null) {
            id = 2131362211;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362211);
            if (imageView != null) {
                id = 2131362213;
                AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362213);
                if (imageView1 != null) {
                    id = 2131362244;
                    LinearLayoutCompat layout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362244);
                    if (layout != null) {
                        id = 2131362261;
                        LinearLayoutCompat layout1 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362261);
                        if (layout1 != null) {
                            id = 2131362284;
                            LinearLayoutCompat layout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362284);
                            if (layout2 != null) {
                                id = 2131362880;
                                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362880);
                                if (textView != null) {
                                    id = 2131362881;
                                    AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362881);
                                    if (textView1 != null) {
                                        // binding is assigned at this point, so it is already set
                                        // even if a title-bar child turns out to be missing below.
                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                        binding = new PayActivityBinding(root, button, imageView, imageView1, layout,
                                                layout1, layout2, textView, textView1);
                                        // headerId plays the same role for the title-bar lookups
                                        // that id plays for the page lookups.
                                        int headerId = 2131362096;
                                        FancyButton headerButton = (FancyButton) ViewBindings.findChildViewById(root, 2131362096);
                                        if (headerButton != null) {
                                            headerId = 2131362129;
                                            FancyButton headerButton1 = (FancyButton) ViewBindings.findChildViewById(root, 2131362129);
                                            if (headerButton1 != null) {
                                                headerId = 2131362230;
                                                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362230);
                                                if (headerLayout != null) {
                                                    headerId = 2131362892;
                                                    AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(root,
                                                            2131362892);
                                                    if (headerText != null) {
                                                        // The title bar binding is stored in dialogHelper,
                                                        // which init and onClick later use for the title
                                                        // text and back button.
                                                        dialogHelper = new TitleBarBinding(root, headerButton,
                                                                headerButton1, headerLayout, headerText);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        String resourceName = root.getResources().getResourceName(headerId);
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(resourceName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void init() {
        // Requires non-null extras that carry a parcelable product under this key. Without it, the
        // title and cost lines below throw.
        product = getIntent().getExtras().getParcelable("EXTRA_RECHARGE_CARD_PRODUCT");
        ((AppCompatTextView) dialogHelper.titleText).setText(2131886453);
        binding.titleText.setText(product.getTitle());
        // The cost is shown exactly as String.valueOf renders it, with no currency formatting.
        binding.costText.setText(String.valueOf(product.getCost()));
        // Syncs the check icons with the default payType before the user can tap anything.
        updatePayTypeIcons();
        setClickListeners(dialogHelper.backButton, binding.alipayLayout, binding.wxpayLayout, binding.payButton);
    }

    @Override
    public void onPaymentStart() {
        // Broadcasts a UserStatusChangedEvent on the shared EventBus and then closes the screen.
        EventBus bus = EventBus.Holder.INSTANCE;
        UserStatusChangedEvent event = new UserStatusChangedEvent();
        bus.subject.onNext(event);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == dialogHelper.backButton) {
            finish();
        } else if (view == binding.alipayLayout) {
            // Choosing a method only updates payType and the icons. No request is made until the
            // pay button is tapped.
            payType = 1;
            updatePayTypeIcons();
        } else if (view == binding.wxpayLayout) {
            payType = 2;
            updatePayTypeIcons();
        } else if (view == binding.payButton) {
            // Copies the presenter, type and product into locals first. requireNonNull fails at
            // once if no presenter is attached.
            PayPresenter payPresenter = presenter;
            int type = this.payType;
            VIPProduct vipProduct = product;
            Objects.requireNonNull(payPresenter);
            // Type 1 creates an Alipay order from the product key and type. Type 2 does the same
            // through createWxpayOrder with a WxpayInfoObserver. Any other value sends nothing.
            if (type == 1) {
                AppContext appContext = payPresenter.repository;
                String key = vipProduct.getKey();
                String productType = vipProduct.getType();
                payPresenter.addDisposable(appContext.httpHelper.apiService.createAlipayOrder(key, productType)
                        .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                        .subscribeWith(new AlipayCheckoutObserver(payPresenter, payPresenter.view)));
            } else if (type == 2) {
                AppContext appContext = payPresenter.repository;
                String key = vipProduct.getKey();
                String productType = vipProduct.getType();
                payPresenter.addDisposable(appContext.httpHelper.apiService.createWxpayOrder(key, productType)
                        .compose(RxTransformers.response()).compose(RxTransformers.schedulers())
                        .subscribeWith(new WxpayInfoObserver(payPresenter, payPresenter.view)));
            }
        }
    }

    @Override
    public void onPaymentResponse(BaseResp resp) {
        // 微信支付结果
        if (resp.getType() == 5) {
            // errCode 0 shows the success toast, the same one the Alipay path uses, and refreshes
            // user info. -2 gets its own toast, and every other code gets the failure toast.
            switch (resp.errCode) {
                case 0:
                    showToastResId(2131886653);
                    presenter.refreshUserInfo();
                    break;
                case -2:
                    showToastResId(2131886627);
                    break;
                default:
                    showToastResId(2131886652);
                    break;
            }
        }
    }

    @Override
    public void onWxpayInfo(WxpayInfo result) {
        // Copies the server's order fields into the request one by one: packages fills
        // packageValue and paySign fills sign. send is then called with the activity context.
        WxPayRequest.WxPayRequestBuilder builder = new WxPayRequest.WxPayRequestBuilder();
        builder.appId = result.getAppId();
        builder.partnerId = result.getPartnerId();
        builder.prepayId = result.getPrepayId();
        builder.packageValue = result.getPackages();
        builder.nonceStr = result.getNonceStr();
        builder.timeStamp = result.getTimeStamp();
        builder.sign = result.getPaySign();
        WxPayRequest request = builder.build();
        request.send(context);
    }

    @Override
    public void onAlipayInfo(AlipayInfo result) {
        // payV2 runs inside map, so it executes on the scheduler chain from
        // RxTransformers.schedulers() rather than directly in this callback. Its result map flows
        // on to onNext.
        presenter.addDisposable(Observable.just(result.getOrderInfo())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) throws Exception {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(PayActivity.this);
                        // 调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        LogUtils.d("msp: " + result.toString());
                        return result;
                    }
                }).compose(RxTransformers.schedulers())
                .subscribeWith(new BaseObserver<Map<String, String>>(this) {
                    @Override
                    public void onNext(Map<String, String> result) {
                        AlipayResult payResult = new AlipayResult(result);
                        payResult.getResult();
                        // Only resultStatus "9000" takes the success branch with its user-info
                        // refresh. Every other status, including an empty one, shows the failure
                        // toast.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            PayActivity.this.showToastResId(2131886653);
                            PayActivity.this.presenter.refreshUserInfo();
                        } else {
                            PayActivity.this.showToastResId(2131886652);
                        }
                    }

                    @Override
                    public boolean showLoading() {
                        return true;
                    }
                }));
    }

    @Override
    public int getStatusBarColor() {
        return 2131099682;
    }

    @Override
    public boolean shouldSetLightStatusBar() {
        return true;
    }

    /**
     * The two methods swap the same pair of drawables: the chosen one gets one drawable and the
     * other gets the second. A payType other than 1 or 2 leaves both icons as they are.
     */
    public final void updatePayTypeIcons() {
        if (payType == 1) {
            binding.alipayCheckIcon.setImageResource(2131230950);
            binding.wxpayCheckIcon.setImageResource(2131230995);
        } else if (payType == 2){
            binding.alipayCheckIcon.setImageResource(2131230995);
            binding.wxpayCheckIcon.setImageResource(2131230950);
        }
    }
}
