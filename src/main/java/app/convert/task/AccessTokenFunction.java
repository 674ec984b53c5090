package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Login;
import com.ws.convert.data.bean.WechatAccessToken;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.http.exception.XException;
import com.ws.convert.data.http.response.XResponse;

/**
 * Maps an access-token response to the WeChat user-info request.
 */
public class AccessTokenFunction implements Function {

    public final WechatLoginPresenter owner;

    public AccessTokenFunction(WechatLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Observable<WechatUserInfo> userInfoObservable;

        WechatAccessToken wechatAccessToken = (WechatAccessToken) o;

        int errCode = wechatAccessToken.getErrCode();
        // A nonzero errCode becomes an error stream carrying that code and message, so
        // the user info is never requested. A zero code asks for it with the access token and open id.
        if (errCode != 0) {
            XException pe = new XException(errCode, wechatAccessToken.getErrMsg());
            userInfoObservable = Observable.error(pe);
        } else {
            userInfoObservable = owner.repository.requestWechatUserInfo(wechatAccessToken.getAccessToken(),
                    wechatAccessToken.getOpenId());
        }

        return userInfoObservable;
    }
}
