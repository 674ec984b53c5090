/*
 * Runs a batch conversion when a format is picked. Observable.just(1) is mapped through
 * ConvertFilesTask with the stored items and the chosen format, RxTransformers.schedulers() sets
 * the threads, and ConvertResultSubscriber receives the Result.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import java.util.List;

import app.convert.task.AddConvertedFilePresenter;
import app.convert.task.ConvertFilesTask;
import app.convert.task.ConvertResultSubscriber;
import app.dialogs.FormatDialog;
import app.rx.BaseObserver;
import com.ws.convert.data.bean.Result;

public class ConvertRecordFormatListener implements FormatDialog.FormatSelectListener {

    public final ConvertRecordActivity activity;
    /**
     * The items to convert, passed as they are to ConvertFilesTask.
     */
    public final List items;

    public ConvertRecordFormatListener(ConvertRecordActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onFormatSelected(String format) {
        AddConvertedFilePresenter presenter = activity.presenter;
        // Progress is hidden on the view before the new job is subscribed.
        presenter.view.onHideProgress();
        // Besides being registered with the presenter, the disposable is kept in observer
        // so this conversion can be reached on its own.
        presenter.addDisposable(presenter.observer = (BaseObserver<Result>) Observable.just(1).map(new ConvertFilesTask(presenter, items, format))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ConvertResultSubscriber(presenter, presenter.view, false)));
    }
}
