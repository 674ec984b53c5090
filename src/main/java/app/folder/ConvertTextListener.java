package app.folder;

import app.dialogs.ActionSheetDialog;
import app.convert.task.BooleanResultObserver;
import task.ConvertPresenter;
import app.convert.task.CreateFolderFunction;

public class ConvertTextListener implements ActionSheetDialog.TextListener {

    private final FolderPresenter presenter;

    public ConvertTextListener(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNameEntered(String folderName) {
        // The entered name is passed as is to folder creation, which runs on the same one-item
        // stream as the other actions.
        ConvertPresenter convertPresenter = presenter.presenter;
        convertPresenter.addDisposable(ab.n_2.just(1)
                .map(new CreateFolderFunction(convertPresenter, folderName))
                .compose(android.support.v4.media.a_2.a)
                .subscribeWith(new BooleanResultObserver(convertPresenter, convertPresenter.view, false)));
    }
}
