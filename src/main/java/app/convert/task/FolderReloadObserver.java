/*
 * Ignores the emitted value and calls onReset on the FolderListPresenter's view for each item it
 * receives.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class FolderReloadObserver extends BaseObserver<Object> {
     public final FolderListPresenter presenter;

     public FolderReloadObserver(FolderListPresenter presenter, BaseView view) {
          super(view);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Object o) {
          presenter.view.onReset();
     }
}
