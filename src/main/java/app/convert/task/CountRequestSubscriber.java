/*
 * A presenter bound to a ContentLoadView that adds nothing beyond BasePresenter's constructor;
 * ReloadObserver reports back through its view.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.ContentLoadView;

public class CountRequestSubscriber extends BasePresenter<ContentLoadView> {

    public CountRequestSubscriber(AppContext context) {
        super(context);
    }
}
