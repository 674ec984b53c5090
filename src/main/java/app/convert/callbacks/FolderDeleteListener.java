/*
 * Confirm handler for deleting the selection on a folder screen. A one-value Observable is mapped
 * through DeleteFolderFilesFunction, which removes only the file entries and their database rows.
 * ConvertResultSubscriber2 then reports back to the presenter's view, and the disposable is
 * registered with the presenter.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.List;

import app.convert.task.DeleteFolderFilesFunction;
import app.convert.task.ConvertPresenter;
import app.convert.task.ConvertResultSubscriber2;
import app.dialogs.ActionDialog;

public class FolderDeleteListener implements ActionDialog.ConfirmDialogClickListener {
    /**
     * Read only inside onClick, to reach the presenter and the adapter.
     */
    public final FolderActivity activity;

    public FolderDeleteListener(FolderActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the files among the items checked at click time. ConvertResultSubscriber2 receives
     * the result.
     */
    @Override
    public void onClick() {
        // Read when the dialog is confirmed, so the activity's presenter must be set by then.
        ConvertPresenter presenter = activity.presenter;

        // 选中的条目
        List infos = activity.adapter.getCheckedItems();

        // The seed value 1 is never read; it only makes map run exactly once per confirm.
        presenter.addDisposable((Disposable) Observable.just(1)
                .map(new DeleteFolderFilesFunction(presenter, infos))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ConvertResultSubscriber2(presenter, presenter.view)));
    }
}
