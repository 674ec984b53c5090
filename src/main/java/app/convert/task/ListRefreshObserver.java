package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.data.bean.Result;

/**
 * Tells the file action view the file was deleted once a Result arrives, without reading it.
 */
public class ListRefreshObserver extends BaseObserver<Result> {
     public final FileActionPresenter presenter;

     public ListRefreshObserver(FileActionPresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          presenter.view.onDismiss();
     }
}
