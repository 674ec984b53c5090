/*
 * Observer for FilePresenter actions that calls the view's onRefresh. The view and
 * networkMandatory go straight to BaseObserver, and this class adds only onNext.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class RefreshObserver extends BaseObserver<Result> {

    public final FilePresenter presenter;

    public RefreshObserver(FilePresenter presenter, BaseView view, boolean networkMandatory) {
        super(view, networkMandatory);
        this.presenter = presenter;
    }

    /**
     * Any result triggers onRefresh(); the Result contents are not read.
     */
    @Override
    public void onNext(Result result) {
        presenter.view.onRefresh();
    }
}
