package app.convert.task;

import app.rx.BaseObserver;
import app.ui.BaseView;
import com.ws.convert.data.bean.Result;

/**
 * Tells the view onDeleteDone; the Result's contents are never read.
 */
public class ConvertResultSubscriber2 extends BaseObserver<Result> {
    public final ConvertPresenter owner;

    public ConvertResultSubscriber2(ConvertPresenter owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Result result) {
        owner.view.onDeleteDone();
    }
}
