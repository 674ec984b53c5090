/*
 * Starts converting the given items to the picked format from FolderActivity. The view's progress
 * is hidden, then a one-item Observable runs ConvertFilesFunction with the items and format, and
 * ResultSubscriber receives the outcome.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.List;

import app.convert.task.ConvertFilesFunction;
import app.convert.task.ConvertPresenter;
import app.convert.task.ResultSubscriber;
import app.dialogs.FormatDialog;
import app.rx.BaseObserver;
import com.ws.convert.data.bean.Result;

/**
 * 格式选择监听
 */
public class FolderNameListener implements FormatDialog.FormatSelectListener {
    public final FolderActivity activity;
    /**
     * Items captured when the listener was made; the conversion uses this list, not the adapter's
     * selection at the time of the pick.
     */
    public final List items;

    public FolderNameListener(FolderActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onFormatSelected(String format) {
        ConvertPresenter presenter = activity.presenter;
        presenter.view.onHideProgress();
        // The disposable is kept in convertObserver as well as being registered with the
        // presenter.
        presenter.addDisposable(presenter.convertObserver = (BaseObserver<Result>) Observable.just(1)
                .map(new ConvertFilesFunction(presenter, items, format))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ResultSubscriber(presenter, presenter.view, false)));
    }
}
