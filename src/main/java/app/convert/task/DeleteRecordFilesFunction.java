/*
 * Record-page delete step, run once per confirm by ConvertRecordDeleteListener. It keeps only the
 * file entries of the selection, removes their rows and then their files, and returns a new
 * Result.
 */
package app.convert.task;

import app.util.FileHelper;

import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;
import com.ws.convert.data.bean.Result;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the file entries of a mixed folder-and-file selection; folder entries are skipped.
 */
public class DeleteRecordFilesFunction implements Function {

    public final AddConvertedFilePresenter presenter;

    /**
     * A raw List of FolderInfoAndFileInfo; the loop's unchecked cast throws ClassCastException at
     * the first element of another type.
     */
    public final List files;

    public DeleteRecordFilesFunction(AddConvertedFilePresenter presenter, List files) {
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // Created before any work and returned unchanged; if either delete throws, the Rx chain
        // errors and no Result is emitted.
        Result result = new Result();
        List<FileInfo> fileInfos = new ArrayList<>();
        for (FolderInfoAndFileInfo file : (List<FolderInfoAndFileInfo>) files) {
            if (file.isFileInfo()) {
                fileInfos.add(file.getFileInfo());
            }
        }
        // The database write comes first, then FileHelper gets the same list; an empty list still
        // goes through both calls.
        presenter.repository.dbHelper.database.getFileDao().deleteFiles(fileInfos);
        FileHelper.deleteFiles(fileInfos);
        return result;
    }
}
