/*
 * Confirm handler of the convert-record delete dialog. It runs DeleteRecordFilesFunction once on
 * the checked records, using the schedulers from RxTransformers.schedulers().
 * ConvertStartSubscriber then reports the result to the presenter's view, and the subscription is
 * registered through the presenter's addDisposable.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import java.util.List;

import app.convert.task.AddConvertedFilePresenter;
import app.convert.task.ConvertStartSubscriber;
import app.convert.task.DeleteRecordFilesFunction;
import app.dialogs.ActionDialog;

public class ConvertRecordDeleteListener implements ActionDialog.ConfirmDialogClickListener {

    /**
     * Kept only to reach the activity's presenter and adapter when the dialog is confirmed.
     */
    public final ConvertRecordActivity activity;

    public ConvertRecordDeleteListener(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // The presenter is read at click time, so ConvertRecordActivityInjector must have filled
        // it before the dialog is confirmed.
        AddConvertedFilePresenter presenter = activity.presenter;
        // The checked items are read when the dialog is confirmed, not when it was opened.
        List list = activity.adapter.getCheckedItems();
        // The seed value 1 only starts the chain, and DeleteRecordFilesFunction works on that list.
        presenter.addDisposable((Disposable) Observable.just(1).map(new DeleteRecordFilesFunction(presenter, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ConvertStartSubscriber(presenter, presenter.view)));
    }
}
