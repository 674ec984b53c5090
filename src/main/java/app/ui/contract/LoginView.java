/*
 * View contract for sign-in: loaded user info, a successful login and the auth SDK's response.
 */
package app.ui.contract;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.ws.convert.data.bean.UserInfo;

import app.ui.BaseView;

public interface LoginView extends BaseView {
    void onUserInfoLoaded(UserInfo userInfo);

    void onLoginSuccess();


    void onAuthResponse(BaseResp resp);

}
