/*
 * Maps any input list to one entry per conversion record held in the database, flagging entries
 * whose UUIDs are in the repository's new-conversion set, and then empties that set so each record
 * is flagged as new only once.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全部转换记录的映射器
 */
public class ConvertRecordMapper implements Function<List<FileInfo>, List<FolderInfoAndFileInfo>> {
  /**
   * 对应的P层
   */
  public final AddConvertedFilePresenter presenter;

  public ConvertRecordMapper(AddConvertedFilePresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * The incoming list is ignored; the data comes from the file DAO's convert-record query.
   */
  @Override
  public List<FolderInfoAndFileInfo> apply(List<FileInfo> copy) throws Exception {
    // 将数据库中的所有转换记录转化成列表类
    Set<String> newSet = presenter.repository.getNewConvertRecordSet();
    List<FolderInfoAndFileInfo> recordListFromLocal = new ArrayList<>();
    for (FileInfo fileInfo : presenter.repository.dbHelper.database.getFileDao().getConvertRecords()) {
      FolderInfoAndFileInfo record = new FolderInfoAndFileInfo();
      record.setFileInfo(fileInfo);
      recordListFromLocal.add(record);
      // 添加标签（文件是新转换的打上标签）
      if (newSet.size() > 0) {
        for (String uuid : newSet) {
          if (uuid.equals(fileInfo.getUUID())) {
            record.setNew(true);
            break;
          }
        }
      }
    }
    // 清空新转换文件的记录
    presenter.repository.setNewConvertRecordSet(new HashSet<String>());
    // The set has already been cleared by now, so a second call with no new conversions in between
    // flags no record.
    return recordListFromLocal;
  }
}
