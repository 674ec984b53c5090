/*
 * Flat-map step in the login chain: it saves the returned token, then switches to the user-info
 * request.
 */
package app.convert.task;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.ws.convert.data.bean.Login;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.data.http.response.XResponse;

/**
 * 登录返回的token信息的映射器
 */
public class LoginTokenMapper implements Function<Login, Observable<XResponse<UserInfo>>> {
  /**
   * 对应的P层
   */
  public final LoginPresenter presenter;

  public LoginTokenMapper(LoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Observable<XResponse<UserInfo>> apply(Login login) throws Exception {
    // 保存token
    presenter.setToken(login.getToken());
    // The token is saved as a side effect before the user-info Observable is returned, so it is
    // stored even if that request later fails.
    return presenter.repository.getUserInfo();
  }
}
