package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * The Result content is not read. Each emission only tells the view the file was deleted.
 */
public class FolderRefreshSubscriber2 extends BaseObserver<Result> {

    public final ConvertPresenter3 owner;

    public FolderRefreshSubscriber2(ConvertPresenter3 owner, BaseView view) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void onNext(Result value) {
        //noinspection unused
        Result result = (Result) value;
        owner.view.onSelectionStart();
    }
}
