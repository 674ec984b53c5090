/*
 * Renames the audio file shown on the detail screen once a name is accepted. A single emitted
 * value drives RenameFileFunction2 with the typed input and the current fileInfo, and
 * RefreshAfterSaveObserver handles the result.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.convert.task.FileActionPresenter;
import app.convert.task.RefreshAfterSaveObserver;
import app.convert.task.RenameFileFunction2;
import app.dialogs.ActionSheetDialog;

public class AudioNameConfirmListener implements ActionSheetDialog.NameListener {
    public final AudioDetailActivity activity;

    public AudioNameConfirmListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onName(final String input) {
        FileActionPresenter presenter = (FileActionPresenter) activity.presenter;
        // The name is used exactly as received, with no check in this method.
        presenter.addDisposable(Observable.just(1)
                .map(new RenameFileFunction2(presenter, input, activity.fileInfo))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new RefreshAfterSaveObserver(presenter, presenter.view, false)));
    }
}
