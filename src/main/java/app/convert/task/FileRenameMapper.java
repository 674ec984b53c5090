/*
 * Function that renames a stored file on disk to a new base name, keeping its extension, and then
 * updates the FileInfo record's name, path and modified time through the repository.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;

import com.blankj.utilcode.util.TimeUtils;
import app.file.FileInfoFactory;
import app.util.FileHelper;

/**
 * 重命名的映射器
 */
public class FileRenameMapper implements Function<Integer, Result> {
  /**
   * 对应的P层
   */
  public final ConvertPresenter3 renamePresenter;
  /**
   * 新文件名（不带扩展名）
   */
  public final String newName;
  /**
   * 将要重命名的文件
   */
  public final FileInfo fileInfo;

  public FileRenameMapper(ConvertPresenter3 renamePresenter, String name, FileInfo fileInfo) {
    this.renamePresenter = renamePresenter;
      this.newName = name;
      this.fileInfo = fileInfo;
    }

  @Override
  public Result apply(Integer integer) throws Exception {
    // The new file name is the new base name with the record's extension added by FileInfoFactory.
    String newFileName = FileInfoFactory.appendExtension(fileInfo, new StringBuilder().append(newName));
    // 重命名文件
    if (!FileUtils.rename(FileUtils.getFileByPath(fileInfo.getPath()), newFileName)) {
      // Throwing here ends the stream in onError before the FileInfo object or the database is
      // changed, so a failed disk rename leaves the record as it was.
      throw new IllegalStateException("Could not rename to " + newFileName);
    }
    // The new path is rebuilt from the UUID directory, so the file is assumed to live directly in
    // that directory.
    File newFile = new File(FileHelper.getFileDir(fileInfo.getUUID()), newFileName);
    // 修改文件信息
    fileInfo.setNameNoExtension(newName);
    fileInfo.setPath(newFile.getPath());
    fileInfo.setDateModified(TimeUtils.getNowMills());
    renamePresenter.repository.updateFileInfo(fileInfo);

    return new Result();
  }
}
