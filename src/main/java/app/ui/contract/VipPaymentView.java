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

    /**
     * WeChat was bound to the account (RefreshUserSubscriber).
     */
    void onUserRefreshed();

    /**
     * WeChat was unbound from the account (SimpleResultSubscriber).
     */
    void onLoginFinished();
}
