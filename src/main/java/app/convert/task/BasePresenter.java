package app.convert.task;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.UserStatusChangedEvent;

import app.util.EventBus;
import app.data.AppContext;
import app.rx.RxTransformers;
import app.ui.BaseView;

/**
 * 基础的P层
 */
public class BasePresenter<T> implements Loadable<T> {
  /**
   * V层（单一）
   */
  public T view;
  /**
   * Model层（仓库）
   */
  public AppContext repository;
  /**
   * 一对多Disposable容器
   */
  public CompositeDisposable disposables;
  /**
   * 文件夹信息
   */
  public FolderInfo folderInfo;

  public BasePresenter(AppContext repository) {
    this.repository = repository;
  }

  /**
   * Listens for user status changes. Subclasses that override load must call this to keep it.
   */
  @Override
  public void load() {
    // 监听用户状态改变事件
    addDisposable(EventBus.Holder.INSTANCE.toObservable(UserStatusChangedEvent.class)
      .subscribe(event -> ((BaseView) view).onRetry()));
  }

  /**
   * Fetches the user info after the server changed it, stores it and only then posts
   * UserStatusChangedEvent (UserInfoObserver), so every screen reloading on the event reads the new
   * info. It is not disposed with this presenter: it completes while the screen that asked closes.
   */
  public void refreshUserInfo() {
    repository.getUserInfo().compose(RxTransformers.response()).compose(RxTransformers.schedulers())
      .subscribe(new UserInfoObserver(this, (BaseView) view));
  }

  /**
   * Logs out as the settings screen does (SetActivity): the login flag and the token go, the cached
   * user info stays, so the next login can tell whether the account changed, and every screen hears
   * of the new status.
   */
  public void logOut() {
    setLoggedIn(false);
    setToken(null);
    EventBus.Holder.INSTANCE.subject.onNext(new UserStatusChangedEvent());
  }

  /**
   * 添加生命周期内的Disposable
   */
  public void addDisposable(Disposable disposable) {
    // Created on first use, so a presenter that never adds one never allocates the container.
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  /**
   * 断开View层
   */
  public void detachView() {
    // The view is cleared first, so callbacks arriving later find it null.
    this.view = null;
    if (disposables != null) {
      disposables.dispose();
    }
  }

  // Getters

  public UserInfo getUserInfo() {
    // Missing info reads back as the empty default.
    String json = repository.prefsHelper.spUtils.getString("USER_INFO", "");
    if (StringUtils.isEmpty(json)) {
      return new UserInfo();
    } else {
      return GsonUtils.getGson().fromJson(json, UserInfo.class);
    }
  }

  public String getUpdateWorkerUuid() {
    return repository.prefsHelper.spUtils.getString("VERSION_UPDATE_WORKER_UUID", "");
  }

  public boolean isLoggedIn() {
    return repository.prefsHelper.spUtils.getBoolean("IS_LOGIN", false);
  }

  // Setters

  public void setLoggedIn(boolean loggedIn) {
    repository.prefsHelper.spUtils.put("IS_LOGIN", loggedIn);
  }

  public void setToken(String token) {
    repository.prefsHelper.spUtils.put("TOKEN", token);
  }

  public void setUserInfo(UserInfo userInfo) {
    // A null user is stored as an empty string, not removed.
    String json = userInfo == null ? "" : GsonUtils.getGson().toJson(userInfo);
    repository.prefsHelper.spUtils.put("USER_INFO", json);
  }

  public void setUpdateWorkerUuid(String uuid) {
    repository.prefsHelper.spUtils.put("VERSION_UPDATE_WORKER_UUID", uuid);
  }

}
