/*
 * Passes the list carried in each Result to showOriginFiles on the SelectFilePresenter's view.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

import java.util.List;

public class FolderListObserver extends BaseObserver<Result> {

    public final SelectFilePresenter presenter;

    public FolderListObserver(SelectFilePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // The object is cast to a raw List with no check, so a value that is not a list throws
        // ClassCastException here.
        presenter.view.showOriginFiles((List) result.getObject());
    }

}
