/*
 * Wraps the WeChat SDK's payment response as an event object and holds the response as given.
 */
package com.ws.convert.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述:微信支付结果通知
 */
public class WXPayRespEvent {
    private final BaseResp baseResp;

    public WXPayRespEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }
}
