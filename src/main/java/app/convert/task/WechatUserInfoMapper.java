/*
 * Flat-map step in the WeChat login chain: it turns the WeChat user info into a login request to
 * the app's own API.
 */
package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Login;
import com.ws.convert.data.bean.WechatUserInfo;
import com.ws.convert.data.http.exception.XException;
import com.ws.convert.data.http.response.XResponse;

/**
 * 微信用户信息的映射器
 */
public class WechatUserInfoMapper implements Function<WechatUserInfo, Observable<XResponse<Login>>> {
  /**
   * 对应的P层
   */
  public final LoginPresenter presenter;

  public WechatUserInfoMapper(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<XResponse<Login>> apply(WechatUserInfo info) throws Exception {
    int errCode = info.getErrCode();
    // A nonzero errCode becomes an error stream carrying that code and message; errCode 0 sends
    // the unionId, openId, nickname and avatar URL to wechatLogin.
    return errCode != 0 ?
      Observable.<XResponse<Login>>error(new XException(errCode, info.getErrMsg())) :
      presenter.repository.httpHelper.apiService.wechatLogin(
        info.getUnionId(), info.getOpenId(), info.getNickName(), info.getHeadImgUrl());
  }
}
