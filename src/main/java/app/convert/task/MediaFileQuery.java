/*
 * Lists the device's videos or audio from MediaStore as OriginFileInfo objects, most recently
 * modified first, as an RxJava map step that ignores its Integer input. The view's media type
 * picks the collection on the external volume. The query reads nine columns, and each row becomes
 * one OriginFileInfo in the list returned inside a Result. The query goes through the host
 * activity's ContentResolver, so the view must be attached when the step runs.
 */
package app.convert.task;

import com.luck.picture.lib.utils.DateUtils;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.TimeUtils;

import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class MediaFileQuery implements Function<Integer, Result> {
     public final SelectFilePresenter presenter;

     public MediaFileQuery(SelectFilePresenter presenter) {
          this.presenter = presenter;
     }

     @Override
     @SuppressLint("Range")
     public Result apply(Integer integer) throws Exception {
          Result result = new Result();
          List<OriginFileInfo> originFileInfos = new ArrayList<>();

          List<String> projection = new ArrayList<>();
          projection.add(MediaStore.Files.FileColumns.DISPLAY_NAME);
          projection.add(MediaStore.Files.FileColumns.MIME_TYPE);
          projection.add(MediaStore.Files.FileColumns.DATA);
          projection.add(MediaStore.Files.FileColumns.SIZE);
          projection.add(MediaStore.Files.FileColumns.DATE_ADDED);
          projection.add(MediaStore.Files.FileColumns.DATE_MODIFIED);
          projection.add(MediaStore.Files.FileColumns.DURATION);
          projection.add(MediaStore.Files.FileColumns.WIDTH);
          projection.add(MediaStore.Files.FileColumns.HEIGHT);

          Uri uri = null;

          // 1 = video, 2 = audio
          if (presenter.view.getMediaType() == 1) {
               uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
          } else if (presenter.view.getMediaType() == 2) {
               uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
          }

          // query takes a String array, so the list is copied into an array sized to match.
          String[] projectionArray = new String[projection.size()];
          projection.toArray(projectionArray);

          // Sorting by DATE_MODIFIED descending puts the most recently modified files first.
          String orderBy = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

          Cursor cursor = presenter.view.getHostActivity().getContentResolver().query(uri, projectionArray, null, null, orderBy);

          // moveToNext starts before the first row, so an empty result skips the loop and an empty
          // list is returned.
          while (cursor.moveToNext()) {
               OriginFileInfo info = new OriginFileInfo();
               info.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)));
               info.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
               info.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
               // DATE_ADDED and DATE_MODIFIED are kept in the seconds that MediaStore stores,
               // unlike the millisecond times that FileInfo records get in the other tasks.
               info.setDateAdded(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
               info.setDateModified(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)));
               // MediaStore reports DURATION in milliseconds; the value passes through
               // DateUtils.millisecondToSecond before it is stored.
               info.setDuration(DateUtils.millisecondToSecond(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))));
               info.setWidth(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)));
               info.setHeight(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)));
               originFileInfos.add(info);
          }

          // Closed after the loop to release the cursor's resources.
          cursor.close();

          result.setObject(originFileInfos);

          return result;
     }
}
