/*
 * Observer for Result streams whose onNext does nothing, so only BaseObserver's own handling
 * applies, with the given showLoading flag.
 */
package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

public class IgnoreResultSubscriber extends BaseObserver<Result> {
    public IgnoreResultSubscriber(ConvertPresenter owner, BaseView view, boolean showLoading) {
        super(view, showLoading);
    }

    @Override
    public void onNext(Result result) {
        // ignore
    }
}
