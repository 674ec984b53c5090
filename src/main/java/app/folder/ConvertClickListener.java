package app.folder;

import java.util.List;

import app.dialogs.ActionDialog;
import app.convert.task.ActionDoneObserver;
import task.ConvertPresenter;
import task.DeleteFilesFunction;

public class ConvertClickListener implements ActionDialog.ConfirmDialogClickListener {

    private final FolderPresenter presenter;

    public ConvertClickListener(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        ConvertPresenter convertPresenter = presenter.presenter;
        // Confirming deletes the items that are checked at the moment of the click. The observer
        // then receives the result.
        List list = presenter.adapter.getCheckedItems();
        convertPresenter.addDisposable(ab.n_2.just(1)
                .map(new DeleteFilesFunction(convertPresenter, list))
                .compose(android.support.v4.media.a_2.a)
                .subscribeWith(new ActionDoneObserver(convertPresenter, convertPresenter.view)));
    }
}
