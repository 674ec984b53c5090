/*
 * Closes an action flow: each Result it receives is ignored apart from its arrival, which makes
 * the presenter's view call onRefreshDone.
 */
package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * 操作完成观察者
 */
public class ActionDoneObserver extends BaseObserver<Result> {

    public final ConvertPresenter2 presenter;

    public ActionDoneObserver(ConvertPresenter2 presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result o) {
        Result t = (Result) o;
        presenter.view.onRefreshDone();
    }
}
