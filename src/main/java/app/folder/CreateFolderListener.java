/*
 * Receives a name the new-folder dialog accepted and starts folder creation through the home
 * screen's ConvertPresenter2; BooleanResultObserver handles the result.
 */
package app.folder;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import app.dialogs.ActionSheetDialog;
import app.convert.task.BooleanResultObserver;
import app.convert.task.ConvertPresenter2;
import app.convert.task.CreateFolderFunction;

public class CreateFolderListener implements ActionSheetDialog.NameListener {

    /**
     * Held to reach its presenter when a name arrives, not at construction, so the presenter
     * current at that moment is used.
     */
    private final HomeFragment presenter;

    public CreateFolderListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onName(String folderName) {
        // The entered name is passed as is to folder creation, which runs on the same one-item
        // stream as the other actions.
        ConvertPresenter2 convertPresenter = presenter.presenter;
        convertPresenter.addDisposable(Observable.just(1)
                .map(new CreateFolderFunction(convertPresenter, folderName))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new BooleanResultObserver(convertPresenter, convertPresenter.view, false)));
    }
}
