/*
 * Subscribes only for what BaseObserver does; onNext discards each Result it receives.
 */
package app.convert.task;

import app.ui.BaseView;
import app.rx.BaseObserver;

import com.ws.convert.data.bean.Result;

public class ResultIgnoringObserver extends BaseObserver<Result> {

    public ResultIgnoringObserver(ConvertPresenter2 presenter, BaseView view, boolean networkMandatory) {
        super(view, networkMandatory);
    }

    @Override
    public void onNext(Result result) {
    }
}
