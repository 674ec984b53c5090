/*
 * Function that packs the chosen files into one zip archive, renaming copies of files whose names
 * clash. It stores the archive's ProgressMonitor in the presenter's zipMonitor, then polls it,
 * posting a ZipPollRunnable to the UI thread on each pass, until the zip finishes. The Result
 * carries a status code and, on success, a URI for the archive.
 */
package app.convert.task;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * 文件导出的映射器
 */
public class ZipExportMapper implements Function<Integer, Result> {
  /**
   * 对应的P层
   */
  public final ConvertPresenter2 zipPresenter;
  /**
   * 计划导出的文件列表
   */
  public final List<FileInfo> files;

  public ZipExportMapper(ConvertPresenter2 zipPresenter, List<FileInfo> files) {
    this.zipPresenter = zipPresenter;
    this.files = files;
  }

  @Override
  public Result apply(Integer integer) throws Exception {
    Result result = new Result();

    // 检测是否有文件名重复的文件并作区分
    // 无重复文件名：直接添加文件路径到列表
    // 有重复文件名：重命名为编号(1)、(2)等等（第一个文件除外），复制为新文件并添加文件路径到列表
    Map<String, List<FileInfo>> map = new HashMap<>();
    // Groups files by their full name, the base name plus the extension, so only names that match
    // exactly are treated as clashing.
    for (FileInfo fileInfo : files) {
      String name = fileInfo.getNameNoExtension() + fileInfo.getExtension();
      // A name already in the map always has a list with at least one entry, so the file joins
      // that existing list.
      if (CollectionUtils.isNotEmpty(map.get(name))) {
        map.get(name).add(fileInfo);
      } else {
        List<FileInfo> list = new ArrayList<>();
        list.add(fileInfo);
        map.put(name, list);
      }
    }
    List<File> exportFiles = new ArrayList<>();
    // HashMap iteration order is unspecified, so the order in which the groups enter the archive
    // is unspecified too.
    for (Map.Entry<String, List<FileInfo>> entry : map.entrySet()) {
      List<FileInfo> value = entry.getValue();
      if (value.size() == 1) {
        exportFiles.add(FileUtils.getFileByPath(value.get(0).getPath()));
        continue;
      }
      // Within a group, list order decides who keeps the name. For example, three files named
      // a.mp3 give the first file as-is, then copies made from base names a(1) and a(2) with the
      // same extension.
      for (int i = 0; i < value.size(); i++) {
        FileInfo fileInfo = value.get(i);
        File sourceFile = FileUtils.getFileByPath(fileInfo.getPath());
        if (i == 0) {
          exportFiles.add(sourceFile);
        } else {
          File desFile = FileHelper.createOutputFile(fileInfo.getNameNoExtension() + "(" + i + ")", fileInfo.getExtension());
          FileUtils.copy(sourceFile, desFile);
          exportFiles.add(desFile);
        }
      }
    }
    // 执行打包操作
    String zipFileName = "格式王_" + TimeUtils.getNowString() + ".zip";
    // The archive name holds the current time as a string, so two exports in the same second get
    // the same name.
    File zipFile = new File(FileHelper.getZipDir(), zipFileName);
    ZipFile archive = new ZipFile(zipFile);
    // 保存进度监视器
    zipPresenter.zipMonitor = archive.getProgressMonitor();
    // 异步执行，通过监视器轮询进度
    archive.setRunInThread(true);
    // With runInThread set, addFiles returns at once and the zip runs on a separate thread, which
    // is why the loop below polls the monitor.
    archive.addFiles(exportFiles);
    // 循环等待任务完成
    while (!zipPresenter.zipMonitor.getState().equals(ProgressMonitor.State.READY)) {
      // 回到主线程处理进度
      ThreadUtils.runOnUiThread(new ZipPollRunnable(ZipExportMapper.this));
      // Polls every 100 ms, so about ten progress updates reach the UI thread each second; the
      // calling thread is blocked until the monitor is READY.
      Thread.sleep(100);
    }
    // Result codes: 1 saved, 2 failed, 3 cancelled. An ERROR with the monitor's cancel flag set is also
    // reported as 3.
    if (zipPresenter.zipMonitor.getResult().equals(ProgressMonitor.Result.SUCCESS)) {
      // “保存成功”
      result.setObject(1);
      // On success, the Result also carries a URI for the zip file.
      result.setObject2(UriUtils.file2Uri(zipFile));
    } else if (zipPresenter.zipMonitor.getResult().equals(ProgressMonitor.Result.ERROR)) {
      // The exception message is logged before deciding between failed and cancelled.
      LogUtils.d("Error occurred. Error message: " + zipPresenter.zipMonitor.getException().getMessage());
      if (zipPresenter.zipMonitor.isCancelAllTasks()) {
        result.setObject(3);
        // “保存被取消”
      } else {
        result.setObject(2);
        // “保存失败”
      }
    } else if (zipPresenter.zipMonitor.getResult().equals(ProgressMonitor.Result.CANCELLED)) {
      LogUtils.d("Task cancelled");
      result.setObject(3);
      // “保存被取消”
    }
    // If the monitor reports none of the three results, the Result is returned with no status set.
    return result;
  }
}
