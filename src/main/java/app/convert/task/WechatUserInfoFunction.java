/*
 * Turns a WeChat user-info response into the app's WeChat login request, the same way
 * AccessTokenFunction turns a token response into the user-info request. The returned Observable
 * is either an error or the apiService.wechatLogin call.
 */
package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Login;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.http.exception.XException;
import com.ws.convert.data.http.response.XResponse;

public class WechatUserInfoFunction implements Function {

    public final WechatLoginPresenter owner;

    public WechatUserInfoFunction(WechatLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Observable<XResponse<Login>> loginObservable;

        WechatUserInfo wechatUserInfo = (WechatUserInfo) o;

        int errCode = wechatUserInfo.getErrCode();
        // A nonzero errCode becomes an XException error stream with that code and message, and
        // wechatLogin is not called.
        if (errCode != 0) {
            XException pe = new XException(errCode, wechatUserInfo.getErrMsg());
            loginObservable = Observable.error(pe);
        } else {
            // The union ID, open ID, nickname and head image URL are passed in that order.
            loginObservable = owner.repository.httpHelper.apiService.wechatLogin(
                    wechatUserInfo.getUnionId(),
                    wechatUserInfo.getOpenId(),
                    wechatUserInfo.getNickName(),
                    wechatUserInfo.getHeadImgUrl());
        }

        return loginObservable;
    }
}
