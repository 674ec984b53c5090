package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.ui.BaseView;

/**
 * View contract for VIP payment with start, success, failure and response callbacks.
 */
public interface VipPaymentView extends BaseView {
    void onVipStart();

    void onVipSuccess();

    void onVipFailed();

    void onVipResponse(BaseResp resp);
}
