/*
 * Runs the delete action confirmed in the audio detail dialog. A one-item Observable drives
 * FileDeleteMapper over the activity's current fileInfo, so the delete happens inside the map step
 * on the schedulers set by RxTransformers.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.convert.task.FileActionPresenter;
import app.convert.task.FileDeleteMapper;
import app.convert.task.ListRefreshObserver;
import app.dialogs.ActionDialog;

/**
 * 弹窗操作监听
 */
public class AudioDetailActionListener implements ActionDialog.ConfirmDialogClickListener {
    public final AudioDetailActivity activity;

    public AudioDetailActionListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes activity.fileInfo after confirmation. The deletion runs inside map on a single
     * emitted value, and ListRefreshObserver receives the result.
     */
    @Override
    public void onClick() {
        // 删除
        FileActionPresenter presenter = (FileActionPresenter) activity.presenter;
        // The cast above assumes the activity's presenter is a FileActionPresenter; any other type
        // throws ClassCastException before the chain is built.
        presenter.addDisposable(Observable.just(1)
                .map(new FileDeleteMapper(presenter, activity.fileInfo))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ListRefreshObserver(presenter, presenter.view)));
    }
}
