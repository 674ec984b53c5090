/*
 * Carries out the choices of the move-to-folder dialog on FolderActivity. Each choice builds a
 * one-item Observable whose map step does the work through the presenter, applies the scheduler
 * transformer and registers the subscription with the presenter. Moves read the current folder and
 * the adapter's checked items at click time; creating a folder passes only the presenter.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import com.ws.convert.data.bean.FolderInfo;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.util.List;

import app.convert.task.ConvertPresenter;
import app.convert.task.CreateFolderFunction2;
import app.convert.task.IgnoreResultSubscriber;
import app.convert.task.MoveFilesObserver;
import app.convert.task.MoveFilesToFolderTask;
import app.convert.task.MoveFilesToHomeFunction;
import app.convert.task.RefreshObserver3;
import app.dialogs.MoveToFolderDialog;

/**
 * 移动到文件夹弹窗监听
 */
public class FolderActionListener implements MoveToFolderDialog.MoveToFolderListener {
    public final FolderActivity activity;

    public FolderActionListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoveToHome() {
        ConvertPresenter presenter = activity.presenter;
        FolderInfo folderInfo = activity.folderInfo;
        List list = activity.adapter.getCheckedItems();
        // Moves the checked items out of this folder back to the home level; MoveFilesObserver
        // receives the result.
        presenter.addDisposable((Disposable) Observable.just(1)
                .map(new MoveFilesToHomeFunction(presenter, folderInfo, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new MoveFilesObserver(presenter, presenter.view)));
    }

    @Override
    public void onFolderSelected(FolderInfo folderTo) {
        ConvertPresenter presenter = activity.presenter;
        FolderInfo folderInfo = activity.folderInfo;
        List list = activity.adapter.getCheckedItems();
        // folderInfo is the source folder and folderTo the chosen target; RefreshObserver3
        // receives the result.
        presenter.addDisposable((Disposable) Observable.just(1)
                .map(new MoveFilesToFolderTask(presenter, folderInfo, folderTo, list))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new RefreshObserver3(presenter, presenter.view)));
    }

    @Override
    public void onCreateFolder() {
        ConvertPresenter presenter = activity.presenter;
        // IgnoreResultSubscriber receives the outcome of CreateFolderFunction2, built with false
        // as its third argument.
        presenter.addDisposable((Disposable) Observable.just(1)
                .map(new CreateFolderFunction2(presenter))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new IgnoreResultSubscriber(presenter, presenter.view, false)));
    }
}
