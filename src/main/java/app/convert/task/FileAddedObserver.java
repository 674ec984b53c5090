/*
 * Shows the detail screen for a newly added file: onNext casts the Result's object to FileInfo and
 * passes it to the ImportPresenter's view, and progressed goes straight to BaseObserver.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

public class FileAddedObserver extends BaseObserver<Result> {
     public final ImportPresenter presenter;

     public FileAddedObserver(ImportPresenter presenter, BaseView view, boolean progressed) {
          super(view, progressed);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          presenter.view.showFileDetail(((FileInfo) result.getObject()));
     }
}
