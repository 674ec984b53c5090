/*
 * Calls onContentReady on the CountRequestSubscriber's view for each emission of any type, and
 * returns true from isErrorSilent to mark its errors as silent.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

public class ReloadObserver extends BaseObserver<Object> {

    public final CountRequestSubscriber presenter;

    public ReloadObserver(CountRequestSubscriber presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.onContentReady();
    }

    @Override
    public boolean isErrorSilent() {
        return true;
    }
}
