/*
 * Reacts to each Result, whose content it ignores, by telling the convert presenter's view to
 * start selection through onSelectionStart.
 */
package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * 刷新观察者
 */
public class RefreshObserver3 extends BaseObserver<Result> {

    public final ConvertPresenter presenter;

    public RefreshObserver3(ConvertPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result o) {
        Result t = (Result) o;
        presenter.view.onSelectionStart();
    }
}
