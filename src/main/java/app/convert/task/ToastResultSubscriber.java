/*
 * Shows a delete-succeeded or delete-failed toast, chosen by the Boolean carried in the Result.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.R;
import com.ws.convert.data.bean.Result;

public class ToastResultSubscriber extends BaseObserver<Result> {
    public final ConvertPresenter2 owner;

    public ToastResultSubscriber(ConvertPresenter2 owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Result result) {
        // The Result's object must be a Boolean. A null value fails unboxing with a
        // NullPointerException, and any other type fails the cast with a ClassCastException.
        boolean deleted = (boolean) result.getObject();
        if (deleted) {
            owner.view.showToastResId(R.string.toast_delete_file_succeed);
        } else {
            owner.view.showToastResId(R.string.toast_delete_file_failure);
        }
    }
}
