/*
 * Turns the move-to-folder dialog's choices on the home screen into background work run through
 * the fragment's ConvertPresenter2. Picking a folder runs MoveFolderFunction on the checked items
 * and hands the result to a RefreshFoldersObserver, while creating a folder runs
 * CreateDefaultFolderFunction and drops its result. Both chains do their work on the io scheduler,
 * deliver on the main thread, and are registered with the presenter through addDisposable.
 */
package app.folder;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import com.ws.convert.data.bean.FolderInfo;

import java.util.List;

import app.dialogs.MoveToFolderDialog;
import app.convert.task.ConvertPresenter2;
import app.convert.task.CreateDefaultFolderFunction;
import app.convert.task.MoveFolderFunction;
import app.convert.task.RefreshFoldersObserver;
import app.convert.task.ResultIgnoringObserver;

public class HomeMoveToFolderListener implements MoveToFolderDialog.MoveToFolderListener {

    /**
     * Read again on every callback, so each call uses the fragment's presenter and checked items
     * as they are at that moment.
     */
    private final HomeFragment presenter;

    public HomeMoveToFolderListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFolderSelected(FolderInfo folder) {
        // The ConvertPresenter2 is taken from the fragment's field on each call and is not cached
        // in this listener.
        ConvertPresenter2 convertPresenter = presenter.presenter;
        // The move acts on whatever items are checked at the moment a folder is picked.
        List list = presenter.folderAdapter.getCheckedItems();
        // The work runs in a map over a one-item stream. Registering the subscription with the
        // presenter ties it to the presenter's disposables.
        convertPresenter.addDisposable(Observable.just(1)
                .map(new MoveFolderFunction(convertPresenter, folder, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new RefreshFoldersObserver(convertPresenter, convertPresenter.view)));
    }

    @Override
    public void onCreateFolder() {
        // The chain has the same shape as in onFolderSelected, and the same presenter and view are
        // passed to the observer.
        ConvertPresenter2 convertPresenter = presenter.presenter;
        // Creating the default folder follows the same one-item stream pattern, but its result
        // goes to an observer that ignores it.
        convertPresenter.addDisposable(Observable.just(1)
                .map(new CreateDefaultFolderFunction(convertPresenter))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ResultIgnoringObserver(convertPresenter, convertPresenter.view, false)));
    }

    /**
     * Home needs no action here: its files are already on the home page.
     */
    @Override
    public void onMoveToHome() {

    }
}
