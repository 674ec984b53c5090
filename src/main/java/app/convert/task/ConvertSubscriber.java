/*
 * Observer that shows a saved-to-local-files toast through the presenter's view for each result,
 * without reading the result.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.R;
import com.ws.convert.data.bean.Result;

/**
 * 保存结果的订阅者
 */
public class ConvertSubscriber extends BaseObserver<Result> {
  /**
   * 对应的P层
   */
  public final ConvertPresenter2 convertPresenter;

  public ConvertSubscriber(ConvertPresenter2 convertPresenter, BaseView view) {
    super(view);
    this.convertPresenter = convertPresenter;
  }

  @Override
  public void onNext(Result result) {
    convertPresenter.view.showToastResId(R.string.toast_saved_to_local_files);
  }
}
