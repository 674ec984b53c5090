/*
 * A presenter typed to a VersionUpdateView with nothing beyond BasePresenter;
 * VersionUpdateObserver reports through its view.
 */
package app.convert.task;

import app.data.AppContext;
import app.ui.contract.VersionUpdateView;

public class ItemRequestSubscriber extends BasePresenter<VersionUpdateView> {
    public ItemRequestSubscriber(AppContext context) {
        super(context);
    }

}
