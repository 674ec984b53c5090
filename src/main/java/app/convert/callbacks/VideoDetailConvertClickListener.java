package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.task.VideoDeleteFileFunction;
import app.convert.task.VideoDetailPresenter;
import app.convert.task.VideoFolderRefreshSubscriber;
import app.dialogs.ActionDialog;

/**
 * Confirming runs VideoDeleteFileFunction on the shown file, and VideoFolderRefreshSubscriber
 * receives the result.
 */
public class VideoDetailConvertClickListener implements ActionDialog.ConfirmDialogClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailConvertClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // This cast requires basePresenter to be a VideoDetailPresenter.
        VideoDetailPresenter presenter = (VideoDetailPresenter) activity.basePresenter;
        FileInfo file = activity.file;
        presenter.addDisposable(Observable.just(1).map(new VideoDeleteFileFunction(presenter, file))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new VideoFolderRefreshSubscriber(presenter, presenter.view)));
    }
}
