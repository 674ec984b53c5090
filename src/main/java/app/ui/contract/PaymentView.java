/*
 * View contract for a payment: its start, the payment SDK's response, and the order info for
 * WeChat Pay or Alipay.
 */
package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.data.bean.AlipayInfo;
import com.ws.convert.data.bean.WxpayInfo;

import app.ui.BaseView;

public interface PaymentView extends BaseView {
    void onPaymentStart();

    void onPaymentResponse(BaseResp resp);


    void onWxpayInfo(WxpayInfo info);

    void onAlipayInfo(AlipayInfo info);

}
