/*
 * Flat-map step in the WeChat login chain: it turns an access-token reply into a request for the
 * WeChat user's info.
 */
package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.WechatAccessToken;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.http.exception.XException;

/**
 * 微信访问凭证的映射器
 */
public class WechatAccessTokenMapper implements
    Function<WechatAccessToken, Observable<WechatUserInfo>> {
  /**
   * 对应的P层
   */
  public final LoginPresenter presenter;

  public WechatAccessTokenMapper(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<WechatUserInfo> apply(WechatAccessToken token) throws Exception {
    int errCode = token.getErrCode();
    // A nonzero errCode becomes an error stream carrying that code and message, so the chain stops
    // here and no user-info request is made; errCode 0 goes on with the access token and openId.
    return errCode != 0 ?
      Observable.<WechatUserInfo>error(new XException(errCode, token.getErrMsg())) :
      presenter.repository.requestWechatUserInfo(token.getAccessToken(), token.getOpenId());
  }
}
