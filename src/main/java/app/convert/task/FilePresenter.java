/*
 * Presenter typed to FileOperationView; the task classes here use its view, repository and folder.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.FileOperationView;

public class FilePresenter extends BasePresenter<FileOperationView> {
     public FilePresenter(AppContext appContext) {
          super(appContext);
     }
}
