/*
 * Consumes the Result of ZipFilesTask: it always calls onFolderOpened on the view first, then
 * opens a share chooser for the zip URI on code 1, shows the zip-failed toast on code 2, and does
 * nothing more for code 3.
 */
package app.convert.task;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.net.Uri;

import com.ws.convert.R;
import com.ws.convert.data.bean.Result;

import app.rx.BaseObserver;
import app.ui.BaseView;

public class ShareZipObserver extends BaseObserver<Result> {

    public final AddConvertedFilePresenter presenter;

    public ShareZipObserver(AddConvertedFilePresenter presenter, BaseView parent, boolean cancelable) {
        super(parent, cancelable);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Result o) {
        Result result = (Result) o;
        this.presenter.view.onFolderOpened();
        // The code must be an Integer; ZipFilesTask stores 1, 2 or 3.
        int code = (Integer) result.getObject();
        if (code == 1) {
            Uri uri = (Uri) result.getObject2();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/zip");
            Intent chooser = Intent.createChooser(share, "");
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(chooser);
        } else if (code == 2) {
            this.presenter.view.showToastResId(R.string.zip_failed);
        }
    }
}
