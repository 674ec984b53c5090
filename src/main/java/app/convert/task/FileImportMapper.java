/*
 * Function that imports one source file by moving it into a new UUID directory, adding that UUID
 * to the new-file set, and inserting a FileInfo row marked as a conversion record. The Result
 * carries the inserted FileInfo, so a subscriber can show the imported file.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.Result;

import java.io.File;
import java.util.Set;

import com.blankj.utilcode.util.TimeUtils;
import app.util.FileHelper;

/**
 * 导入文件的映射器
 */
public class FileImportMapper implements Function<Integer, Result> {
  /**
   * 对应的P层
   */
  public final ImportPresenter importPresenter;
  /**
   * 源文件的文件名，不带扩展名
   */
  public final String fileName;
  /**
   * 源文件的详细信息
   */
  public final OriginFileInfo originInfo;
  /**
   * 源文件（计划导入的文件）
   */
  public final File sourceFile;

  public FileImportMapper(ImportPresenter importPresenter, String fileName, OriginFileInfo originInfo, File sourceFile) {
    this.importPresenter = importPresenter;
    this.fileName = fileName;
    this.originInfo = originInfo;
    this.sourceFile = sourceFile;
  }

  @Override
  public Result apply(Integer integer) throws Exception {
    Result result = new Result();

    // 生成源文件的UUID
    String uuid = FileHelper.generateUuid();
    // 保存源文件的UUID
    Set<String> ids = importPresenter.repository.getNewFileSet();
    // The UUID is recorded as new before the move, so it stays in the set even if the steps below
    // throw.
    ids.add(uuid);
    importPresenter.repository.setNewFileSet(ids);

    // 拼接源文件的文件名，带扩展名
    String fileNameWithExtension = fileName + originInfo.getExtension();

    // 复制源文件到原文件目录
    File file = new File(FileHelper.getFileDir(uuid), fileNameWithExtension);
    // Creates the UUID directory and the target file before the move; the move's return value is
    // not checked, and the size below is read from whatever ends up at the target path.
    FileUtils.createOrExistsFile(file);
    FileUtils.move(sourceFile, file);

    // 添加源文件信息
    FileInfo fileInfo = new FileInfo();
    fileInfo.setUUID(uuid);
    fileInfo.setNameNoExtension(fileName);
    fileInfo.setExtension(originInfo.getExtension());
    fileInfo.setMimeType(originInfo.getMimeType());
    fileInfo.setPath(file.getPath());
    fileInfo.setSize(FileUtils.getLength(file));
    fileInfo.setDateAdded(TimeUtils.getNowMills());
    fileInfo.setDateModified(TimeUtils.getNowMills());
    fileInfo.setDuration(originInfo.getDuration());
    fileInfo.setWidth(originInfo.getWidth());
    fileInfo.setHeight(originInfo.getHeight());
    // The type is always set to 1 here, whatever type originInfo reports.
    fileInfo.setType(1);
    // Imported files are also marked as conversion records, each with the current time as its
    // conversion date.
    fileInfo.setAddConvertRecord(true);
    fileInfo.setDateConvert(TimeUtils.getNowMills());

    importPresenter.repository.dbHelper.database.getFileDao().insertFile(fileInfo);

    result.setObject(fileInfo);

    return result;
  }
}
