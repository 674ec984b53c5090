/*
 * Routes a boolean folder-creation result to the ConvertPresenter2 view: true reports the folder
 * as created, and false reports that the name already exists.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class BooleanResultObserver extends BaseObserver<Result> {

    public final ConvertPresenter2 presenter;

    public BooleanResultObserver(ConvertPresenter2 presenter, BaseView view, boolean networkMandatory) {
        super(view, networkMandatory);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // The Result object must be a non-null Boolean, or unboxing throws; CreateFolderFunction
        // sets false when it finds a duplicate name.
        boolean isDeleted = (Boolean) result.getObject();
        if (isDeleted) {
            presenter.view.onFolderCreated();
        } else {
            presenter.view.onFolderNameExists();
        }
    }
}
