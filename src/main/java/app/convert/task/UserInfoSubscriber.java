/*
 * Observer that hands a loaded UserInfo to the login presenter's view, without surfacing errors.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.UserInfo;

/**
 * 用户信息的订阅者
 */
public class UserInfoSubscriber extends BaseObserver<UserInfo> {
  /**
   * 对应的P层
   */
  public final LoginPresenter userPresenter;

  public UserInfoSubscriber(LoginPresenter userPresenter, BaseView view) {
    super(view);
    this.userPresenter = userPresenter;
  }

  @Override
  public void onNext(UserInfo userInfo) {
    userPresenter.view.onUserInfoLoaded(userInfo);
  }

  /**
   * Returning true asks BaseObserver to keep errors silent for this lookup.
   */
  @Override
  public boolean isErrorSilent() {
    return true;
  }

}
