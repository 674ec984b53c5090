/*
 * Observer for results that need no handling; it inherits all other behaviour from BaseObserver.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

/**
 * 执行结果的订阅者
 */
public class ResultSubscriber extends BaseObserver<Result> {

  /**
   * Only view and addDisposable are passed on; the presenter argument is not stored.
   */
  public ResultSubscriber(ConvertPresenter presenter, BaseView view, boolean addDisposable) {
    super(view, addDisposable);
  }

  /**
   * Results are ignored; only BaseObserver's own handling applies.
   */
  @Override
  public void onNext(Result result) {
    // 无需处理结果
  }

}
