/*
 * Zips a list of files into one archive named with the current time and reports the outcome as an
 * Integer code in a Result: 1 for success, with the archive's Uri in object2, 2 for failure and 3
 * for cancellation. Files sharing a full name get numbered copies so every archived name is
 * distinct. zip4j builds the archive in its own thread while this thread polls the presenter's
 * progressMonitor every 100 ms and posts a ZipProgressPoller to the UI thread.
 */
package app.convert.task;

import com.blankj.utilcode.util.CollectionUtils;
import io.reactivex.functions.Function;
import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.FileHelper;
import com.blankj.utilcode.util.TimeUtils;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipFilesTask implements Function {

    public final AddConvertedFilePresenter presenter;
    public final List fileInfos;

    public ZipFilesTask(AddConvertedFilePresenter presenter, List fileInfos) {
        this.presenter = presenter;
        this.fileInfos = fileInfos;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Result result = new Result();

        // Groups inputs by name plus extension; lists are never empty once created, so the
        // isNotEmpty check acts as a key lookup.
        Map<String, List<FileInfo>> fileInfoMap = new HashMap<>();
        for (FileInfo fileInfo : (List<FileInfo>) fileInfos) {
            String key = fileInfo.getNameNoExtension() + fileInfo.getExtension();
            if (CollectionUtils.isNotEmpty(fileInfoMap.get(key))) {
                List<FileInfo> temp = fileInfoMap.get(key);
                temp.add(fileInfo);
            } else {
                List<FileInfo> temp = new ArrayList<>();
                temp.add(fileInfo);
                fileInfoMap.put(key, temp);
            }
        }

        List<File> files = new ArrayList<>();
        // HashMap iteration order is unspecified, so file order in the archive does not follow the
        // input order.
        for (Map.Entry<String, List<FileInfo>> entry : fileInfoMap.entrySet()) {
            List<FileInfo> temp = entry.getValue();
            if (temp.size() == 1) {
                FileInfo fileInfo = temp.get(0);
                File file = FileUtils.getFileByPath(fileInfo.getPath());
                files.add(file);
            } else {
                for (int i = 0; i < temp.size(); i++) {
                    FileInfo fileInfo = temp.get(i);
                    File file = FileUtils.getFileByPath(fileInfo.getPath());
                    // The first file of a group keeps its original; later ones are copied, e.g.
                    // three files named clip become clip, clip(1) and clip(2), each with its own
                    // extension.
                    if (i != 0) {
                        // duplicate names get a numbered copy
                        String newNameNoExtension = fileInfo.getNameNoExtension() + "(" + i + ")";
                        File newFile = FileHelper.createOutputFile(newNameNoExtension, fileInfo.getExtension());
                        FileUtils.copy(file, newFile);
                        files.add(newFile);
                    } else {
                        files.add(file);
                    }
                }
            }
        }

        String name = "格式王_" + TimeUtils.getNowString() + ".zip";
        File zip = new File(FileHelper.getZipDir(), name);
        ZipFile zipArchiver = new ZipFile(zip);
        // Stored on the presenter before addFiles so ZipProgressPoller can read it while the
        // archive is built.
        presenter.progressMonitor = zipArchiver.getProgressMonitor();
        // With run-in-thread set, addFiles returns at once and the work continues in zip4j's own
        // thread.
        zipArchiver.setRunInThread(true);
        zipArchiver.addFiles(files);

        // READY marks the end of the background work; each pass posts a progress update and sleeps
        // 100 ms.
        while (!presenter.progressMonitor.getState().equals(ProgressMonitor.State.READY)) {
            ThreadUtils.runOnUiThread(new ZipProgressPoller(this));
            Thread.sleep(100);
        }
        if (presenter.progressMonitor.getResult().equals(ProgressMonitor.Result.SUCCESS)) {
            result.setObject(1);
            Uri uri = UriUtils.file2Uri(zip);
            result.setObject2(uri);
        } else if (presenter.progressMonitor.getResult().equals(ProgressMonitor.Result.ERROR)) {
            LogUtils.d("Error occurred. Error message: "
                    + presenter.progressMonitor.getException().getMessage());
            // An error raised while all tasks are being cancelled is reported as cancellation,
            // code 3, not failure.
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
