/*
 * Wraps the WeChat SDK's authorization response as an event object and holds the response as
 * given.
 */
package com.ws.convert.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 描述:微信授权结果通知
 */
public class WechatAuthRespEvent {
    private final BaseResp baseResp;

    public WechatAuthRespEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }
}
