/*
 * On confirming the dialog, deletes the adapter's checked items in the background. A one-item
 * Observable runs DeleteFilesFunction once over the list, RxTransformers.schedulers sets the
 * threads, and ActionDoneObserver reports back to the presenter's view.
 */
package app.folder;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import java.util.List;

import app.dialogs.ActionDialog;
import app.convert.task.ActionDoneObserver;
import app.convert.task.ConvertPresenter2;
import app.convert.task.DeleteFilesFunction;

public class ConvertClickListener implements ActionDialog.ConfirmDialogClickListener {

    private final HomeFragment presenter;

    public ConvertClickListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
        ConvertPresenter2 convertPresenter = presenter.presenter;
        List list = presenter.folderAdapter.getCheckedItems();
        // Registering the subscription with the presenter lets it be disposed along with the
        // presenter's other work.
        convertPresenter.addDisposable(Observable.just(1)
                .map(new DeleteFilesFunction(convertPresenter, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ActionDoneObserver(convertPresenter, convertPresenter.view)));
    }
}
