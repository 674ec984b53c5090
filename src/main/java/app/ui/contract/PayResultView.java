package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.ui.BaseView;

/**
 * View contract for payment results, including the raw WeChat SDK response.
 */
public interface PayResultView extends BaseView {
    void onPayStatusChanged(boolean paymentSuccess);

    void onPayStart();


    void onPayResponse(BaseResp resp);

    void onPayFinished();
}
