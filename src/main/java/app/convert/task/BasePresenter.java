package app.convert.task;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.UserStatusChangedEvent;

import app.common.EventBus;
import app.data.AppContext;
import app.ui.BaseView;

/**
 * 基础的P层
 */
public class BasePresenter<T extends BaseView> implements Loadable<T> {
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
  public db.a_2 disposables;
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
      .d(new com.google.android.exoplayer2.offline.b_2(this, 3)));
  }

  /**
   * 添加生命周期内的Disposable
   */
  public void addDisposable(db.b_2 disposable) {
    // Created on first use, so a presenter that never adds one never allocates the container.
    if (disposables == null) {
      disposables = new db.a_2();
    }
    disposables.c(disposable);
  }

  /**
   * 断开View层
   */
  public void detachView() {
    // The view is cleared first, so callbacks arriving later find it null.
    this.view = null;
    if (disposables != null && !disposables.b) {
      qb.c_2<db.b_2> set;
      synchronized (disposables) {
        // Checked again under the lock, since another thread may change it after the outer check.
        // Only one caller takes the set and nulls the field.
        if (disposables.b) {
          return;
        }
        set = disposables.a;
        disposables.a = null;
      }
      disposables.d(set);
    }
  }

  // Getters

  public UserInfo getUserInfo() {
    // Missing info reads back as the empty default.
    String json = repository.prefsHelper.spUtils.a.getString("USER_INFO", "");
    if (StringUtils.c(json)) {
      return new UserInfo();
    } else {
      return GsonUtils.getGson().fromJson(json, UserInfo.class);
    }
  }

  public String getUpdateWorkerUuid() {
    return repository.prefsHelper.spUtils.a.getString("VERSION_UPDATE_WORKER_UUID", "");
  }

  public boolean isLoggedIn() {
    return repository.prefsHelper.spUtils.a.getBoolean("IS_LOGIN", false);
  }

  // Setters

  public void setLoggedIn(boolean loggedIn) {
    repository.prefsHelper.spUtils.a.edit().putBoolean("IS_LOGIN", loggedIn).apply();
  }

  public void setToken(String token) {
    repository.prefsHelper.spUtils.a.edit().putString("TOKEN", token).apply();
  }

  public void setUserInfo(UserInfo userInfo) {
    // A null user is stored as an empty string, not removed.
    String json = userInfo == null ? "" : GsonUtils.getGson().toJson(userInfo);
    repository.prefsHelper.spUtils.a.edit().putString("USER_INFO", json).apply();
  }

  public void setUpdateWorkerUuid(String uuid) {
    repository.prefsHelper.spUtils.a.edit().putString("VERSION_UPDATE_WORKER_UUID", uuid).apply();
  }

}
