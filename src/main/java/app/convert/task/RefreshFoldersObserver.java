/*
 * Tells the ConvertPresenter2 view that a copy finished by calling onCopyDone for each Result; the
 * Result contents are never read.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class RefreshFoldersObserver extends BaseObserver<Result> {

    public final ConvertPresenter2 presenter;

    public RefreshFoldersObserver(ConvertPresenter2 presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        presenter.view.onCopyDone();
    }
}
