/*
 * Function that deletes one stored file: the database record first, then the file's whole UUID
 * directory on disk.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import app.util.FileHelper;

/**
 * 删除文件的映射器
 */
public class FileDeleteMapper implements Function<Integer, Result> {
  /**
   * 对应的P层
   */
  public final FileActionPresenter deletePresenter;
  /**
   * 被删除的文件
   */
  public final FileInfo fileInfo;

  public FileDeleteMapper(FileActionPresenter deletePresenter, FileInfo fileInfo) {
    this.deletePresenter = deletePresenter;
    this.fileInfo = fileInfo;
  }

  /**
   * The record is removed before the directory, and the delete call's boolean result is not
   * checked, so a failed disk delete still returns a normal Result.
   */
  @Override
  public Result apply(Integer integer) throws Exception {
    // 删除数据库记录
    deletePresenter.repository.deleteFileInfo(fileInfo);
    // 删除文件夹及其包含的所有文件
    FileUtils.delete(FileHelper.getFileDir(fileInfo.getUUID()));
    return new Result();
  }
}
