/*
 * Presenter that binds a file-list view to the shared repository and adds nothing else to
 * BasePresenter.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.FileListView;

/**
 * 文件操作的P层
 */
public class FileActionPresenter extends BasePresenter<FileListView> {

  public FileActionPresenter(AppContext repository) {
    super(repository);
  }

}
