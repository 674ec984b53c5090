/*
 * Renames the file shown on the image detail screen. The entered name and activity.fileInfo go
 * into RenameFileFunction inside Observable.just(1).map, and RxTransformers.schedulers() sets the
 * threads. RefreshObserver receives the outcome, and the subscription is registered with the
 * presenter through addDisposable.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.convert.task.FilePresenter;
import app.convert.task.RefreshObserver;
import app.convert.task.RenameFileFunction;
import app.dialogs.ActionSheetDialog;

public class ImageDetailRenameListener implements ActionSheetDialog.NameListener {

    public final ImageDetailActivity activity;

    public ImageDetailRenameListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onName(String name) {
        FilePresenter presenter = activity.presenter;
        FileInfo fileInfo = activity.fileInfo;
        presenter.addDisposable(Observable.just(1).map(new RenameFileFunction(presenter, name, fileInfo))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new RefreshObserver(presenter, presenter.view, false)));
    }
}
