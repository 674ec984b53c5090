/*
 * Observer for zip results that need no handling; only BaseObserver's own behaviour applies.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

/**
 * 执行压缩结果的订阅者
 */
public class ZipResultSubscriber extends BaseObserver<Result> {

  public ZipResultSubscriber(ConvertPresenter2 zipPresenter, BaseView view, boolean addDisposable) {
    super(view, addDisposable);
  }

  /**
   * The status code in the Result is not read here.
   */
  @Override
  public void onNext(Result result) {
    // 无需处理结果
  }

}
