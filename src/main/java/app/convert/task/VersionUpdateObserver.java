/*
 * Hands each VersionUpdate to the ItemRequestSubscriber's view through onVersionUpdate, and
 * returns true from isErrorSilent so that failures are marked silent.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.VersionUpdate;

public class VersionUpdateObserver extends BaseObserver<VersionUpdate> {
    public final ItemRequestSubscriber presenter;

    public VersionUpdateObserver(ItemRequestSubscriber presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(VersionUpdate versionUpdate) {
        presenter.view.onVersionUpdate(versionUpdate);
    }

    @Override
    public boolean isErrorSilent() {
        return true;
    }
}
