package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

/**
 * 刷新文件列表的订阅者
 */
public class FolderRefreshSubscriber extends BaseObserver<Result> {
  /**
   * 对应的P层
   */
  public final ConvertPresenter3 folderPresenter;

  public FolderRefreshSubscriber(ConvertPresenter3 folderPresenter, BaseView view) {
    super(view);
    this.folderPresenter = folderPresenter;
  }

  @Override
  public void onNext(Result result) {
    // Refreshes the file list for any emitted result, without reading it.
    folderPresenter.view.onSelectionEnd();
  }

}
