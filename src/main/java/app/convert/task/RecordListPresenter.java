package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ProgressView;

/**
 * Presenter whose ProgressView SilentObserver tells when progress is done.
 */
public class RecordListPresenter extends BasePresenter<ProgressView> {
     public RecordListPresenter(AppContext appContext) {
          super(appContext);
     }
}
