/*
 * Shows a fixed toast string on the FilePresenter's view whenever a Result arrives, without
 * reading the Result itself.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class FileToastObserver extends BaseObserver<Result> {

    public final FilePresenter presenter;

    public FileToastObserver(FilePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // string resource id
        presenter.view.showToastResId(2131886671);
    }

}
