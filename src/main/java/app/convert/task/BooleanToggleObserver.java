/*
 * Routes a boolean Result to the ConvertPresenter view, calling onConfirm for true and
 * onPickerClosed for false.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class BooleanToggleObserver extends BaseObserver<Result> {

    public final ConvertPresenter presenter;

    public BooleanToggleObserver(ConvertPresenter presenter, BaseView view, boolean networkMandatory) {
        super(view, networkMandatory);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // Unboxes the Result object, so anything but a non-null Boolean throws here.
        boolean isDeleted = (Boolean) result.getObject();
        if (isDeleted) {
            presenter.view.onConfirm();
        } else {
            presenter.view.onPickerClosed();
        }
    }
}
