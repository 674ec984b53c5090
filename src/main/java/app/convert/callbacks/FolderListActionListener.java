package app.convert.callbacks;

import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.List;

import app.convert.task.CollectFileInfosFunction;
import app.convert.task.ConvertPresenter;
import app.convert.task.ConvertResultSubscriber2;
import app.dialogs.ActionDialog;

public class FolderListActionListener implements ActionDialog.ConfirmDialogClickListener {
    public final FolderActivity activity;

    public FolderListActionListener(FolderActivity activity) {
        this.activity = activity;
    }

    /**
     * Collects file infos for the items checked at click time. ConvertResultSubscriber2 receives
     * the result.
     */
    @Override
    public void onClick() {
        ConvertPresenter presenter = activity.presenter;

        // 选中的条目
        List infos = activity.adapter.getCheckedItems();

        presenter.addDisposable(ab.n_2.just(1)
                .map(new CollectFileInfosFunction(presenter, infos))
                .compose(android.support.v4.media.a_2.a)
                .subscribeWith(new ConvertResultSubscriber2(presenter, presenter.view)));
    }
}
