package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.ui.BaseView;

/**
 * View contract of the main screen: search mode, a request to log in, WeChat's sign-in response and new data.
 */
public interface PayResultView extends BaseView {
    void onSearchModeChanged(boolean searchMode);

    void onToLogin();


    void onAuthResponse(BaseResp resp);

    void onHaveNewData();
}
