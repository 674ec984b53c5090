/*
 * Presenter typed to ResetView; the reload observers call its view's onReset.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ResetView;

public class FolderListPresenter extends BasePresenter<ResetView> {
     public FolderListPresenter(AppContext appContext) {
          super(appContext);
     }
}
