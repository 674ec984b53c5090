/*
 * Deletes the single file an image detail page shows once the user confirms the delete dialog. The
 * deletion runs on the schedulers from RxTransformers.schedulers(), and the presenter's view
 * receives the outcome through CompleteObserver.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.convert.task.CompleteObserver;
import app.convert.task.DeleteFileFunction;
import app.convert.task.FilePresenter;
import app.dialogs.ActionDialog;

/**
 * Confirming runs DeleteFileFunction on the shown file, and CompleteObserver receives the result.
 */
public class ImageDetailDeleteListener implements ActionDialog.ConfirmDialogClickListener {

    /**
     * Kept to read the presenter and the shown fileInfo at click time.
     */
    public final ImageDetailActivity activity;

    public ImageDetailDeleteListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        FilePresenter presenter = activity.presenter;
        // Read at confirm time, so DeleteFileFunction gets whichever FileInfo the page holds at
        // that moment.
        FileInfo fileInfo = activity.fileInfo;
        // The seed value 1 only starts the chain. The disposable is registered with the presenter.
        presenter.addDisposable(Observable.just(1).map(new DeleteFileFunction(presenter, fileInfo))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new CompleteObserver(presenter, presenter.view)));
    }
}
