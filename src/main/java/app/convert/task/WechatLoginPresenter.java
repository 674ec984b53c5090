/*
 * Presenter for a VIP payment screen that listens for WeChat authorisation replies and reloads the
 * user's info.
 */
package app.convert.task;

import app.rx.RxTransformers;
import app.ui.contract.VipPaymentView;
import com.ws.convert.data.bean.UserInfo;
import com.ws.convert.event.WechatAuthRespEvent;

import app.rx.BaseObserver;
import app.util.EventBus;
import app.data.AppContext;
import app.file.FileInfoFactory;
import app.dispatch.MultiListener;

/**
 * 微信授权的P层
 */
public class WechatLoginPresenter extends BasePresenter<VipPaymentView> {

  public WechatLoginPresenter(AppContext repository) {
    super(repository);
  }

  @Override
  public void load() {
    // Calls super.load() first so the base class's user-status listener stays active alongside the
    // WeChat reply listener added next.
    super.load();

    // 监听微信授权回调事件
    addDisposable(EventBus.Holder.INSTANCE.toObservable(WechatAuthRespEvent.class).subscribe(new MultiListener(this, 10)));
  }

  /**
   * Fetches the user info, unwraps it with the response transformer, and adds the stream to this
   * presenter's disposables so detachView cancels it.
   */
  public void loadUserInfo() {
    addDisposable(repository.getUserInfo()
      .compose(RxTransformers.response())
      .compose(RxTransformers.schedulers())
      .subscribeWith(new BaseObserver<UserInfo>(view) {
        @Override
        public void onNext(UserInfo userInfo) {
          // The info is stored before the view is called, so anything the view reads from storage
          // then sees the new data.
          WechatLoginPresenter.this.setUserInfo(userInfo);
          WechatLoginPresenter.this.view.onVipFailed();
        }

        // Errors from this fetch are kept silent, so the user is not told when the reload fails.
        @Override
        public boolean isErrorSilent() {
          return true;
        }
      }));
  }

}
