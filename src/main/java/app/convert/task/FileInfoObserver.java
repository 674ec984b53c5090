/*
 * Forwards an updated FileInfo to the ConvertPresenter2 view. onNext expects the Result's object
 * to be a FileInfo, such as the one AudioConvertFunction returns; any other type fails the cast.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

public class FileInfoObserver extends BaseObserver<Result> {
     public final ConvertPresenter2 presenter;

     public FileInfoObserver(ConvertPresenter2 presenter, BaseView view, boolean progressed) {
          super(view, progressed);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          FileInfo fileInfo = ((FileInfo) result.getObject());
          presenter.view.onFileUpdated(fileInfo);
     }
}
