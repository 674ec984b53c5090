/*
 * Renames the current folder once the action sheet delivers a name. Observable.just(1) is mapped
 * through RenameFolderFunction with the presenter, the new name and folderInfo, and
 * RxTransformers.schedulers() sets the threads. BooleanToggleObserver observes the result, and the
 * subscription is handed to the presenter through addDisposable.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.mvp.view.activity.FolderActivity;

import app.convert.task.BooleanToggleObserver;
import app.convert.task.ConvertPresenter;
import app.convert.task.RenameFolderFunction;
import app.dialogs.ActionSheetDialog;

public class FolderRenameListener implements ActionSheetDialog.NameListener {

    public final FolderActivity activity;

    public FolderRenameListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onName(String name) {
        ConvertPresenter presenter = activity.presenter;
        FolderInfo folderInfo = activity.folderInfo;
        presenter.addDisposable((Disposable) Observable.just(1).map(new RenameFolderFunction(presenter, name, folderInfo))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new BooleanToggleObserver(presenter, presenter.view, false)));
    }
}
