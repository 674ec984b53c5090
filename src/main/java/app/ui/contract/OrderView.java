package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.data.bean.AliAutoOrder;
import com.ws.convert.data.bean.AlipayInfo;
import com.ws.convert.data.bean.VIPProduct;
import com.ws.convert.data.bean.WxpayInfo;

import java.util.List;

import app.ui.BaseView;

/**
 * View contract for ordering VIP products. It covers the product list, the auto order and WeChat
 * or Alipay info.
 */
public interface OrderView extends BaseView {
    void onOrderStart();

    /**
     * index is passed alongside the product list; its meaning is set by the caller.
     */
    void showVipProducts(List<VIPProduct> products, int index);


    void onAutoOrder(AliAutoOrder result);

    void onOrderReady();

    void onOrderSubmit();

    void onOrderResponse(BaseResp resp);


    void onWxpayInfo(WxpayInfo info);

    void onAlipayInfo(AlipayInfo info);

    /**
     * The Alipay auto-renew signing and its first deduction went through; the user info is
     * re-read from the server next.
     */
    void onSignSuccess();

}
