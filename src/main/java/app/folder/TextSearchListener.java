/*
 * When a format is chosen, this hides the presenter view's progress and starts a background
 * conversion of the stored list with the chosen command through ConvertFilesFunction2.
 * ZipResultSubscriber handles the result.
 */
package app.folder;

import app.rx.RxTransformers;
import io.reactivex.Observable;
import java.util.List;

import app.dialogs.FormatDialog;
import app.convert.task.ConvertFilesFunction2;
import app.convert.task.ConvertPresenter2;
import app.convert.task.ZipResultSubscriber;

public class TextSearchListener implements FormatDialog.FormatSelectListener {

    private final HomeFragment presenter;
    private final List list;

    public TextSearchListener(HomeFragment presenter, List list) {
        this.presenter = presenter;
        // Only the reference is kept, so the conversion sees the list's contents at the time a
        // format is picked.
        this.list = list;
    }

    @Override
    public void onFormatSelected(String command) {
        ConvertPresenter2 convertPresenter = presenter.presenter;
        convertPresenter.view.onHideProgress();
        // The subscription is stored in convertObserver as well as added to the presenter's
        // disposables.
        convertPresenter.addDisposable(convertPresenter.convertObserver = Observable.just(1)
                .map(new ConvertFilesFunction2(convertPresenter, list, command))
                .compose(RxTransformers.schedulers())
                .subscribeWith(new ZipResultSubscriber(convertPresenter, convertPresenter.view, false)));
    }
}
