/*
 * Success observer for a ConvertPresenter move chain; it ignores the Result.
 */
package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * Files moved from the folder to the home page: the view reports the move and leaves select mode.
 */
public class MoveFilesObserver extends BaseObserver<Result> {

    public final ConvertPresenter presenter;

    public MoveFilesObserver(ConvertPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // Only onNext is overridden, so failures get BaseObserver's handling.
        presenter.view.onSelectionStart();
    }
}
