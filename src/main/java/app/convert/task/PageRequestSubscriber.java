/*
 * A presenter for a ViewRefreshable view that adds nothing to BasePresenter; ShowLoadingObserver
 * and ToastObserver use its view.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ViewRefreshable;

public class PageRequestSubscriber extends BasePresenter<ViewRefreshable> {

    public PageRequestSubscriber(AppContext context) {
        super(context);
    }

}
