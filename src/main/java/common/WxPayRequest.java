/*
 * Carries the seven WeChat Pay fields and sends them as a PayReq. Callers fill a
 * WxPayRequestBuilder, whose chained setters return the builder, and build copies its fields into
 * this immutable object. send creates an IWXAPI for appId, registers it, copies the fields one by
 * one into a PayReq and sends it. The payment's answer does not come back through this class.
 */
package common;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * A WeChat Pay request built from the server's prepay info (WxpayInfo). send hands it to the
 * WeChat app through the OpenSDK; WeChat answers later with a WXPayRespEvent.
 */
public class WxPayRequest {
    /**
     * All fields are final, copied once from the builder.
     */
    public final String appId;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;

    /**
     * Private: instances come only from WxPayRequestBuilder.build.
     */
    private WxPayRequest(WxPayRequestBuilder builder) {
        this.appId = builder.appId;
        this.partnerId = builder.partnerId;
        this.prepayId = builder.prepayId;
        this.packageValue = builder.packageValue;
        this.nonceStr = builder.nonceStr;
        this.timeStamp = builder.timeStamp;
        this.sign = builder.sign;
    }

    /**
     * Registers the pay app id with the OpenSDK and sends the PayReq. Without the WeChat app
     * nothing is sent and no response comes back.
     */
    public void send(Context context) {
        // A new API object on each send, registered with this request's app id before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // The sendReq result is not checked, so a failed send is not reported here.
        api.sendReq(request);
    }

    /**
     * No field is validated, so an unset field is sent as null.
     */
    public static class WxPayRequestBuilder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public WxPayRequestBuilder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public WxPayRequestBuilder partnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WxPayRequestBuilder prepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WxPayRequestBuilder packageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WxPayRequestBuilder nonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WxPayRequestBuilder timeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WxPayRequestBuilder sign(String sign) {
            this.sign = sign;
            return this;
        }

        /**
         * The builder stays usable: later setters do not change requests already built.
         */
        public WxPayRequest build() {
            return new WxPayRequest(this);
        }
    }
}
