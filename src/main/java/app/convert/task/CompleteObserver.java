/*
 * Ignores the Result's contents and only tells the FilePresenter's view that the operation
 * finished; the view is also handed to BaseObserver.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.data.bean.Result;

public class CompleteObserver extends BaseObserver<Result> {
     public final FilePresenter presenter;

     public CompleteObserver(FilePresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          presenter.view.onOperationDone();
     }
}
