package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.data.bean.Result;

/**
 * Tells the file action view the copy was saved once a Result arrives, without reading the Result.
 */
public class RefreshObserver2 extends BaseObserver<Result> {
     public final FileActionPresenter presenter;

     public RefreshObserver2(FileActionPresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          presenter.view.onEmpty();
     }
}
