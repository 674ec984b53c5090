/*
 * Receives WeChat's responses and turns them into app events. onCreate and onNewIntent both pass
 * the current intent to IWXAPI.handleIntent, which calls back onReq or onResp. onResp posts
 * sign-in and payment answers on the shared bus subject. Only a payment answer finishes this
 * screen here, and other response types leave it open.
 */
package com.ws.convert.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ws.convert.event.WXPayRespEvent;
import com.ws.convert.event.WechatAuthRespEvent;

import app.data.AppContext;
import app.util.EventBus;

/**
 * WeChat's callback screen: WeChat starts it with the answer to a request of this app and it posts
 * the answer on the event bus, a sign-in as WechatAuthRespEvent, a payment as WXPayRespEvent. The
 * screens that asked close it when they take a sign-in answer; a payment answer closes it at once.
 * It is not injected, so it does not extend BaseActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One API object per instance, made with the app's WeChat id. onNewIntent reuses it.
        wxApi = WXAPIFactory.createWXAPI(this, AppContext.WECHAT_APP_ID, false);
        // handleIntent dispatches the intent's response to onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the answer now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Response type decides the event: sign-in answers stay open for the receiving screen to
        // close.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.Holder.INSTANCE.subject.onNext(new WechatAuthRespEvent(resp));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.Holder.INSTANCE.subject.onNext(new WXPayRespEvent(resp));
            // The payment event is posted before finishing, so subscribers receive it even as the
            // screen closes.
            finish();
        }
    }
}
