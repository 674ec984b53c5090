package app.folder;

import app.rx.RxTransformers;
import io.reactivex.Observable;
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
        convertPresenter.addDisposable(Observable.just(1)
                .map(new DeleteFilesFunction(convertPresenter, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ActionDoneObserver(convertPresenter, convertPresenter.view)));
    }
}
