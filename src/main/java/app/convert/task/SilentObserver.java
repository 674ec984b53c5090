/*
 * Observer for SetPresenter tasks: it calls onProgressDone on the view for each value and returns
 * true from isErrorSilent for BaseObserver's error handling.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class SilentObserver extends BaseObserver<Object> {
     public final SetPresenter presenter;

     public SilentObserver(SetPresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public boolean isErrorSilent() {
          return true;
     }

     @Override
     public void onNext(Object o) {
          presenter.view.onProgressDone();
     }
}
