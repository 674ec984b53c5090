/*
 * Builds a zip archive of the given stored files and reports its progress and outcome. Files with
 * the same name and extension are grouped; the first of each group goes in as is, and each later
 * one is copied to a numbered name so entries do not clash. zip4j adds the files on its own thread
 * while this method polls the ProgressMonitor, stored on the presenter, and posts
 * ZipProgressRunnable to the UI thread. The Result's object holds a status code; on success,
 * object2 holds a Uri for the archive, which ZipShareObserver reads.
 */
package app.convert.task;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;
import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipFilesFunction implements Function<Integer, Result> {
     public final ConvertPresenter presenter;
     public final List<FileInfo> files;

     public ZipFilesFunction(ConvertPresenter presenter, List<FileInfo> files) {
          this.presenter = presenter;
          this.files = files;
     }

     @Override
     public Result apply(Integer integer) throws Exception {
          Result result = new Result();
          HashMap<String, List<FileInfo>> map = new HashMap<>();

          // Group files by full name so duplicates can be renamed
          for (FileInfo fileInfo : files) {
               // Example: two files named clip with the same extension produce one key and land in
               // one list.
               String key = fileInfo.getNameNoExtension() + fileInfo.getExtension();

               // isNotEmpty treats a missing entry as empty, so the first file with a given name
               // starts a new list.
               if (CollectionUtils.isNotEmpty(map.get(key))) {
                    map.get(key).add(fileInfo);
               } else {
                    List<FileInfo> list = new ArrayList<>();
                    list.add(fileInfo);
                    map.put(key, list);
               }
          }

          List<File> originFiles = new ArrayList<>();

          Iterator<Map.Entry<String, List<FileInfo>>> iterator = map.entrySet().iterator();

          while (iterator.hasNext()) {
               List<FileInfo> list = iterator.next().getValue();

               // A file with a unique name is added from its stored path without copying.
               if (list.size() == 1) {
                    File file = FileUtils.getFileByPath(list.get(0).getPath());
                    originFiles.add(file);
               } else {
                    for (int i = 0; i < list.size(); i++) {
                         FileInfo fileInfo = list.get(i);
                         File file = FileUtils.getFileByPath(fileInfo.getPath());

                         if (i == 0) {
                              originFiles.add(file);
                         } else {
                              // Example: three files named clip give the original clip, then
                              // copies named clip(1) and clip(2), each created by createOutputFile
                              // with the original extension.
                              File nestFile = FileHelper.createOutputFile(fileInfo.getNameNoExtension() + "(" + i + ")", fileInfo.getExtension());
                              FileUtils.copy(file, nestFile);
                              originFiles.add(nestFile);
                         }
                    }
               }
          }

          // The archive name is a fixed prefix, then TimeUtils.getNowMills(), then ".zip".
          String name = "格式王_" + TimeUtils.getNowMills() + ".zip";
          File zipFile = new File(FileHelper.getZipDir(), name);

          ZipFile archiver = new ZipFile(zipFile);
          presenter.progressMonitor = archiver.getProgressMonitor();
          // With setRunInThread(true), addFiles returns at once and the work continues on zip4j's
          // thread, which is why the loop below polls.
          archiver.setRunInThread(true);
          archiver.addFiles(originFiles);

          // Polls until the monitor returns to READY; each pass posts a progress update and sleeps
          // 100 ms, so a two-second archive gives about 20 updates.
          while (!presenter.progressMonitor.getState().equals(ProgressMonitor.State.READY)) {
               ThreadUtils.runOnUiThread(new ZipProgressRunnable(this));
               Thread.sleep(100);
          }

          // 1 = zip ready to share, 2 = failed, 3 = cancelled
          if (presenter.progressMonitor.getResult().equals(ProgressMonitor.Result.SUCCESS)) {
               result.setObject(1);
               // The Uri travels in object2 because object already carries the status code.
               result.setObject2(UriUtils.file2Uri(zipFile));
          } else if (presenter.progressMonitor.getResult().equals(ProgressMonitor.Result.ERROR)) {
               LogUtils.d("Error occurred. Error message: " + presenter.progressMonitor.getException().getMessage());

               // An ERROR result caused by cancelling all tasks still reports 3, the same code as
               // a CANCELLED result.
               if (presenter.progressMonitor.isCancelAllTasks()) {
                    result.setObject(3);
               } else {
                    result.setObject(2);
               }
          } else if (presenter.progressMonitor.getResult().equals(ProgressMonitor.Result.CANCELLED)) {
               LogUtils.d("Task cancelled");
               result.setObject(3);
          }

          return result;
     }
}
