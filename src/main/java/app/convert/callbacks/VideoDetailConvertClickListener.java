/*
 * Handles the confirm button of an action dialog on the video detail screen. The work is wrapped
 * in Observable.just(1) so it runs through RxTransformers.schedulers(), and the subscription is
 * registered with the presenter.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.task.DeleteFileFunction2;
import app.convert.task.VideoDetailPresenter;
import app.convert.task.FolderRefreshSubscriber2;
import app.dialogs.ActionDialog;

/**
 * Confirming runs DeleteFileFunction2 on the shown file, and FolderRefreshSubscriber2
 * receives the result.
 */
public class VideoDetailConvertClickListener implements ActionDialog.ConfirmDialogClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailConvertClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // This cast requires presenter to be a VideoDetailPresenter.
        VideoDetailPresenter presenter = (VideoDetailPresenter) activity.presenter;
        // The file is read at click time, so the action applies to whatever file the activity
        // holds at that moment.
        FileInfo file = activity.file;
        presenter.addDisposable(Observable.just(1).map(new DeleteFileFunction2(presenter, file))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new FolderRefreshSubscriber2(presenter, presenter.view)));
    }
}
