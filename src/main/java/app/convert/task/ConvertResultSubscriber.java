/*
 * Observer for a Result stream that hands the view and the snack flag to BaseObserver and takes no
 * action on each emitted value.
 */
package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class ConvertResultSubscriber extends BaseObserver<Result> {

    public ConvertResultSubscriber(AddConvertedFilePresenter owner, BaseView view, boolean showSnack) {
        super(view, showSnack);
    }

    @Override
    public void onNext(Result value) {
        Result result = (Result) value;
    }
}
