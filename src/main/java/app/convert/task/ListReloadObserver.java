/*
 * Each emitted value, whatever its content, triggers onReset on the FolderListPresenter's view,
 * just as in FolderReloadObserver.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class ListReloadObserver extends BaseObserver<Object> {
     public final FolderListPresenter presenter;
     public ListReloadObserver(FolderListPresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Object result) {
          presenter.view.onReset();
     }
}
