/*
 * Presents VIP subscription products and takes the user through ordering one with WeChat Pay or
 * Alipay. init fills the header from the presenter's user info, builds a three-column product grid
 * and clickable agreement text, and registers a lifecycle observer that reloads the products on
 * every resume. Tapping buy reads the checked product and payType and sends one of three order
 * requests, each subscriber receiving the presenter and its view; the OrderView methods below hand
 * returned order data to the payment SDK or app. The two boolean flags are set before leaving for
 * the Alipay app and consumed on the next resume to query the order or sign status.
 */
package com.ws.convert.mvp.view.activity;

import com.blankj.utilcode.util.ColorUtils;
import app.rx.RxTransformers;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.R;
import com.ws.convert.adapter.VIPProductAdapter;
import com.ws.convert.data.bean.AliAutoOrder;
import com.ws.convert.data.bean.AlipayInfo;
import com.ws.convert.data.bean.AlipayResult;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.data.bean.WxpayInfo;
import com.ws.convert.event.UserStatusChangedEvent;
import com.ws.convert.mvp.view.BaseActivity;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import app.ui.binding.ActivityVipBinding;

import app.convert.callbacks.VipClickListener;
import app.convert.callbacks.VipClickableSpan;

import app.util.EventBus;
import common.WxPayRequest;

import app.ui.contract.OrderView;

import app.dialogs.ActionDialog;


import app.convert.task.AliOrderSubscriber;
import app.convert.task.AlipayInfoObserver;
import app.convert.task.AlipayStatusObserver;
import app.convert.task.SignStatusFunction;
import app.convert.task.UserInfoObserver;
import app.convert.task.UserPresenter;
import app.convert.task.VipProductsSubscriber;
import app.convert.task.WxpayInfoSubscriber;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import app.rx.BaseObserver;


public class VIPActivity extends BaseActivity<ActivityVipBinding, UserPresenter> implements OrderView, VIPProductAdapter.VIPHost {

	/**
	 * Position sent with a product reload when no product is checked, so position 0 is requested.
	 */
	public static final int UNSET_INDEX = 0;

	/**
	 * Created in init; onClick reads its data and autoRenewDisabled, and onOrderReady sets that
	 * flag.
	 */
	public VIPProductAdapter productAdapter;

	/* current payment type: 1 is WeChat Pay, 2 is Alipay (default) */
	public int payType = 2;

	/* set after the Alipay auto-sign order has been opened */
	public boolean pendingAlipayOrder;
	/* set after the Alipay app has been opened from the auto payment dialog */
	public boolean awaitingAlipayReturn;

	@Override
	public void initViews() {
		// Must run before init, which reads every view through binding.
		binding = ActivityVipBinding.inflate(getLayoutInflater());
	}

	@Override
	public void init() {
		// Crown and button text are set from the user info as it stands when the page is created;
		// only init sets them in this class.
		UserInfo userInfo = presenter.getUserInfo();
		binding.tvName.setText(userInfo.getName());
		if (userInfo.isVip()) {
			binding.ivCrown.setImageResource(R.drawable.ic_crown_yellow);
			binding.btnBuy.setText(StringUtils.getString(R.string.vip_button_renew));
		} else {
			binding.ivCrown.setImageResource(R.drawable.ic_crown_normal);
			binding.btnBuy.setText(StringUtils.getString(R.string.title_am_act_vip));
		}

		// Three products per row.
		binding.rvProducts.setLayoutManager(new GridLayoutManager(this, 3));
		productAdapter = new VIPProductAdapter(this);
		binding.rvProducts.setAdapter(productAdapter);

		// build spannable members for protocol text
		SpanUtils.with(binding.tvAgreement)
				.append(StringUtils.getString(R.string.agree_to_subscription_service_agreement)).setForegroundColor(ColorUtils.getColor(R.color.secondTextColor))
				.append(" ")
				.appendImage(R.drawable.ic_vip_question, SpanUtils.ALIGN_CENTER).setClickSpan(new VipClickableSpan(this))
				.create();

		// Only the clause part is clickable, drawn in the accent color with an underline; the text
		// around it keeps the secondary color.
		SpanUtils.with(binding.tvProtocol)
				.append(StringUtils.getString(R.string.agree_to)).setForegroundColor(ColorUtils.getColor(R.color.secondTextColor))
				.append(StringUtils.getString(R.string.vip_activity_label_clause))
				.setClickSpan(ColorUtils.getColor(R.color.accentColor), true, new VipClickListener(this))
				.append(StringUtils.getString(R.string.vip_activity_label_automic_renew)).setForegroundColor(ColorUtils.getColor(R.color.secondTextColor))
				.create();

		// set payment type status
		updatePaymentIcons();

		// reload products and check pending Alipay results whenever the page resumes
		getLifecycle().addObserver(new VIPLifecycleObserver());

		// All four views route their taps to onClick.
		setClickListeners(binding.btnBack, binding.llWxpay, binding.llAlipay, binding.btnBuy);
	}

	/**
	 * payType 1 checks WeChat and 2 checks Alipay; any other value leaves both icons as they were.
	 */
	public final void updatePaymentIcons() {
		if (payType == 1) {
			binding.ivWxpayCheck.setImageResource(R.drawable.ic_check_box_checked);
			binding.ivAlipayCheck.setImageResource(R.drawable.ic_check_box_normal);
		} else if (payType == 2) {
			binding.ivWxpayCheck.setImageResource(R.drawable.ic_check_box_normal);
			binding.ivAlipayCheck.setImageResource(R.drawable.ic_check_box_checked);
		}
	}

	/*
	 * hands the payment request to WeChat via the SDK.
	 */
	@Override
	public void onWxpayInfo(WxpayInfo wxpayInfo) {
		// Every field comes from the server's order response; getPackages feeds packageValue.
		WxPayRequest wxPayRequest = new WxPayRequest.WxPayRequestBuilder()
				.appId(wxpayInfo.getAppId())
				.partnerId(wxpayInfo.getPartnerId())
				.prepayId(wxpayInfo.getPrepayId())
				.packageValue(wxpayInfo.getPackages())
				.nonceStr(wxpayInfo.getNonceStr())
				.timeStamp(wxpayInfo.getTimeStamp())
				.sign(wxpayInfo.getPaySign())
				.build();
		// The payment outcome is not returned here; a WeChat pay response is handled in
		// onOrderResponse.
		wxPayRequest.send(context);
	}

	@Override
	public void onAutoOrder(AliAutoOrder aliAutoOrder) {
		try {
			String packagedUri = aliAutoOrder.getOrderInfo();
			// Set before leaving the page so the resume after returning queries the auto order
			// status once.
			this.pendingAlipayOrder = true;
			// The order info is an intent URI; on a URISyntaxException the error is only printed
			// and nothing is started.
			Intent intent = Intent.parseUri(packagedUri, Intent.URI_INTENT_SCHEME);
			startActivity(intent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAlipayInfo(AlipayInfo alipayInfo) {
		Observable<Map<String, String>> validator = Observable.just(alipayInfo.getOrderInfo())
				.map(new Function<String, Map<String, String>>() {
					@Override
					public Map<String, String> apply(String s) throws Exception {
						// payV2 runs inside map, so it executes on the thread chosen by
						// RxTransformers.schedulers(); true asks the SDK to show its own loading
						// UI.
						PayTask aliPay = new PayTask(VIPActivity.this);
						Map<String, String> result = aliPay.payV2(s, true);
						LogUtils.d("msp: " + result.toString());
						return result;
					}
				});
		// Registering with the presenter ties the subscription's disposal to it.
		presenter.addDisposable(validator.compose(RxTransformers.schedulers())
				.subscribeWith(new BaseObserver<Map<String, String>>(this) {
					@Override
					public void onNext(Map<String, String> resultMap) {
						AlipayResult payResult = new AlipayResult(resultMap);
						// raw result info, should perform server-side verification
						String resultInfo = payResult.getResult();
						// Only the status code decides the branch: 9000 counts as success and
						// every other value as failure.
						String resultStatus = payResult.getResultStatus();

						// 判断resultStatus 为9000则代表支付成功
						if (TextUtils.equals(resultStatus, "9000")) {
							// 该笔订单是否真实支付成功，需要依赖服务端的异步通知.
							VIPActivity.this.showToastResId(R.string.vip_activity_payment_success);
							// Re-reads the user info so the new VIP state is picked up.
							VIPActivity.this.presenter.subscribeUserInfo();
						} else {
							// 该笔订单真实的支付结果，需要依赖服务端的异步通知.
							VIPActivity.this.showToastResId(R.string.vip_activity_payment_failure_re_try);
						}
					}

					@Override
					public boolean showLoading() {
						return true;
					}
				}));

	}

	@Override
	public void onClick(View v) {
		// The base handler runs first for every view.
		super.onClick(v);
		if (v == binding.btnBack) {
			finish();
		} else if (v == binding.llWxpay) {
			// Choosing the already selected method returns early without redrawing the icons.
			if (payType == 1) return;
			payType = 1;
			updatePaymentIcons();
		} else if (v == binding.llAlipay) {
			if (payType == 2) return;
			payType = 2;
			updatePaymentIcons();
		} else if (v == binding.btnBuy) {
			UserPresenter userPresenter = presenter;
			int type = payType;
			// Set by onOrderReady once auto renewal may not be bought.
			boolean autoRenewDisabled = productAdapter.autoRenewDisabled;
			// Obtain the specific VIP product selected by the user
			VIPProduct product = null;
			// The first checked product wins.
			for (VIPProduct item : productAdapter.getData()) {
				if (item.isChecked()) {
					product = item; break;
				}
			}
			// Nothing to order before the products load.
			if (product == null) return;
			// now place the order with the chosen payment type
			if (type == 1) {
				// WeChat orders send the product key and type.
				userPresenter.addDisposable(userPresenter.repository.httpHelper.apiService
						.createWxpayOrder(product.getKey(), product.getType())
						.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
						.subscribeWith(new WxpayInfoSubscriber(userPresenter, userPresenter.view)));
				return;
			}
			if (type == 2) {
				// An auto-sign order is used only for an auto product while auto renewal is
				// allowed; for example, once onOrderReady has set autoRenewDisabled, an auto
				// product falls through to the one-time order below.
				if (!autoRenewDisabled && product.isAuto()) {
					userPresenter.addDisposable(userPresenter.repository.httpHelper.apiService
							.createAlipayAutoOrder(product.getKey())
							.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
							.subscribeWith(new AliOrderSubscriber(userPresenter, userPresenter.view)));
					return;
				}
				userPresenter.addDisposable(userPresenter.repository.httpHelper.apiService
						.createAlipayOrder(product.getKey(), product.getType())
						.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
						.subscribeWith(new AlipayInfoObserver(userPresenter, userPresenter.view)));
			}
		}
	}

	@Override
	public void showVipProducts(List<VIPProduct> data, int position) {
		// The list is replaced before selecting, so position indexes the new data.
		productAdapter.setProductList(data);
		productAdapter.selectItem(position);
	}

	@Override
	public void onOrderStart() {
		// The dialog cannot be dismissed by back or an outside tap; its confirm button carries the
		// cancel_order text.
		ActionDialog confirmation = new ActionDialog(context);
		confirmation.setCancelable(false);
		confirmation.setTitleText(R.string.title_dialog);
		confirmation.setMessageText(StringUtils.getString(R.string.message_alipay_auto_payment));
		confirmation.setCancelVisible(true);
		confirmation.setConfirmText(R.string.cancel_order);
		confirmation.confirmListener = () -> {
			// Set before opening Alipay so the next resume offers to verify the signing.
			VIPActivity.this.awaitingAlipayReturn = true;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?clientVersion=3.7.0.0718"));
			VIPActivity.this.startActivity(intent);
		};
		confirmation.show();
	}

	@Override
	public void onOrderReady() {
		showToastResId(R.string.cannot_purchase);
		// Re-setting the same list makes the adapter rebuild its items with the flag applied, and
		// later buy taps take the one-time Alipay order.
		productAdapter.autoRenewDisabled = true;
		productAdapter.setProductList(productAdapter.productList);
	}

	@Override
	public void onOrderResponse(BaseResp response) {
		// Responses of any other type are ignored.
		if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Success refreshes the user info; a user cancel gets its own message and every other
			// error code the retry message.
			if (response.errCode == BaseResp.ErrCode.ERR_OK) {
				showToastResId(R.string.vip_activity_payment_success);
				// try to subscribe user info
				presenter.subscribeUserInfo();
			} else {
				if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					showToastResId(R.string.vip_activity_payment_canceled);
				} else {
					showToastResId(R.string.vip_activity_payment_failure_re_try);
				}
			}
		}
	}

	@Override
	public void onOrderSubmit() {
		// Posts the status change on the shared subject before closing so listeners can refresh.
		EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());
		finish();
	}

	@Override
	public void onSignSuccess() {
		// The VIP state itself comes from the user info that the presenter re-reads next.
		showToastResId(R.string.vip_activity_payment_success);
	}

	/**
	 * Opens the web view page with a title and a link passed as extras.
	 */
	public static void openProtocolPage(VIPActivity activity) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_TITLE", StringUtils.getString(R.string.label_user_protocol));
		bundle.putString("EXTRA_LINK", "https://protocol.example/web/ara.html");
		ActivityUtils.startActivity(bundle, WebViewActivity.class);
	}

	/**
	 * Registered in init, so its resume handler also runs on the first resume, when the adapter is
	 * still empty and position 0 is sent.
	 */
	public class VIPLifecycleObserver implements LifecycleObserver {
		/*
		 * Reloads the VIP products and, when coming back from Alipay, checks the order or sign status.
		 */
		@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
		public void syncListener() {
			// Remembers which product was checked so the reload can reselect it; for example, with
			// the third product checked, position 2 is passed to the subscriber.
			UserPresenter userPresenter = presenter;
			int productListPosition = UNSET_INDEX;
			List<VIPProduct> productList = productAdapter.getData();
			for (int index = 0; index < productList.size(); index++) {
				if (productList.get(index).isChecked()) {
					productListPosition = index;
					break;
				}
			}
			userPresenter.addDisposable(userPresenter.repository.httpHelper.apiService.getVipProducts("VIP")
					.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
					.subscribeWith(new VipProductsSubscriber(userPresenter, userPresenter.view, productListPosition)));

			// Each flag is cleared before its request, so each return from Alipay triggers one
			// check; if both are set, only the order query runs and awaitingAlipayReturn waits for
			// a later resume.
			if (pendingAlipayOrder) {
				pendingAlipayOrder = false;
				UserPresenter statusPresenter = presenter;
				statusPresenter.addDisposable(statusPresenter.repository.httpHelper.apiService.queryAutoOrderStatus("ali")
						.compose(RxTransformers.response()).compose(RxTransformers.schedulers())
						.subscribeWith(new AlipayStatusObserver(statusPresenter, statusPresenter.view)));
			} else if (awaitingAlipayReturn) {
				awaitingAlipayReturn = false;
				// Nothing is queried unless the user confirms.
				ActionDialog confirmation = new ActionDialog(context);
				confirmation.setMessageText(StringUtils.getString(R.string.warning_alipay_auto_sign));
				confirmation.setConfirmText(R.string.verify_now);
				confirmation.confirmListener = () -> {
					UserPresenter signPresenter = presenter;
					// The sign status response goes through SignStatusFunction, whose result is
					// unwrapped again before UserInfoObserver receives it.
					signPresenter.addDisposable(signPresenter.repository.httpHelper.apiService.querySignStatus("ali")
							.compose(RxTransformers.response())
							.flatMap(new SignStatusFunction(signPresenter))
							.compose(RxTransformers.response())
							.compose(RxTransformers.schedulers())
							.subscribeWith(new UserInfoObserver(signPresenter, signPresenter.view)));
				};
				confirmation.show();
			}
		}
	}
}
