/*
 * Renames the file shown on the video detail screen. The entered name and activity.file go through
 * FileRenameMapper inside Observable.just(1).map, and RxTransformers.schedulers() sets the
 * threads. ExportSubscriber receives the result, and the subscription is registered with the
 * presenter through addDisposable.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.task.ExportSubscriber;
import app.convert.task.FileRenameMapper;
import app.convert.task.VideoDetailPresenter;
import app.dialogs.ActionSheetDialog;

public class VideoDetailRenameListener implements ActionSheetDialog.NameListener {

    public final VideoDetailActivity activity;

    public VideoDetailRenameListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onName(String name) {
        // presenter must be a VideoDetailPresenter, or this cast throws ClassCastException.
        VideoDetailPresenter presenter = (VideoDetailPresenter) activity.presenter;
        // The file is read when the name arrives, not when the listener is built.
        FileInfo file = activity.file;
        presenter.addDisposable(Observable.just(1).map(new FileRenameMapper(presenter, name, file))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ExportSubscriber(presenter, presenter.view, false)));
    }
}
