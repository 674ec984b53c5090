/*
 * Success observer for the record-delete chain that ConvertRecordDeleteListener starts; the
 * Result's contents are never read.
 */
package app.convert.task;

import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

/**
 * The checked records were deleted: the view reports it and leaves select mode.
 */
public class ConvertStartSubscriber extends BaseObserver<Result> {

    public final AddConvertedFilePresenter presenter;

    public ConvertStartSubscriber(AddConvertedFilePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result result) {
        // Only onNext is overridden, so failures get BaseObserver's handling.
        presenter.view.onCopyDone();
    }
}
