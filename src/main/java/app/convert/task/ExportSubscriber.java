/*
 * Observer that tells the export presenter's view to refresh for each result it receives, without
 * reading the result.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

/**
 * 导出文件的订阅者
 */
public class ExportSubscriber extends BaseObserver<Result> {
  /**
   * 对应的P层
   */
  public final ConvertPresenter3 exportPresenter;

  public ExportSubscriber(ConvertPresenter3 exportPresenter, BaseView view, boolean addDisposable) {
    super(view, addDisposable);
    this.exportPresenter = exportPresenter;
  }

  @Override
  public void onNext(Result result) {
    exportPresenter.view.onRefresh();
  }

}
