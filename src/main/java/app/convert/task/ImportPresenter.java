/*
 * Presenter that binds a file-detail view to the shared repository and adds nothing else to
 * BasePresenter.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.FileDetailView;

/**
 * 导入文件的P层
 */
public class ImportPresenter extends BasePresenter<FileDetailView> {

  public ImportPresenter(AppContext repository) {
    super(repository);
  }

}
