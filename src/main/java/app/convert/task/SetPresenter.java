/*
 * Binds BasePresenter to ProgressView and passes its AppContext through.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ProgressView;

/**
 * Presenter whose ProgressView SilentObserver tells when progress is done.
 */
public class SetPresenter extends BasePresenter<ProgressView> {
     public SetPresenter(AppContext appContext) {
          super(appContext);
     }
}
