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
    // Any emitted result means the copy was saved; the screen shows so. The result is not read.
    folderPresenter.view.onSelectionEnd();
  }

}
