/*
 * Handles statuses the same way as ZipShareObserver, but for ConvertPresenter2's view. It calls
 * onFolderOpened, then shares the Uri from object2 through a chooser for status 1 and shows the
 * cannot-share toast for status 2; other codes take no further action.
 */
package app.convert.task;

import com.blankj.utilcode.util.ActivityUtils;
import android.content.Intent;
import android.net.Uri;

import app.rx.BaseObserver;
import app.ui.BaseView;

import com.ws.convert.R;
import com.ws.convert.data.bean.Result;

public class ZipShareObserver2 extends BaseObserver<Result> {
     public final ConvertPresenter2 presenter;

     public ZipShareObserver2(ConvertPresenter2 presenter, BaseView view, boolean progressed) {
          super(view, progressed);
          this.presenter = presenter;
     }

     @Override
     public void onNext(Result result) {
          presenter.view.onFolderOpened();
          // The cast unboxes the Integer code stored in the Result's object; a result without a
          // status would fail here.
          int status = (int) result.getObject();

          if (status == 1) {
               Uri uri = (Uri) result.getObject2();
               Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
               shareFileIntent.putExtra(Intent.EXTRA_STREAM, uri);
               shareFileIntent.setType("application/zip");
               // createChooser returns a new Intent, so the NEW_TASK flag below goes on the
               // chooser rather than on the ACTION_SEND intent.
               shareFileIntent = Intent.createChooser(shareFileIntent, "");
               shareFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               ActivityUtils.startActivity(shareFileIntent);
          } else if (status == 2) {
               presenter.view.showToastResId(R.string.cant_share_zip_file);
          }
     }
}
