/*
 * Exports a stored file by copying it into FileHelper's output directory and asking the system to
 * scan the copy.
 */
package app.convert.task;

import io.reactivex.functions.Function;
import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;

import app.file.FileInfoFactory;
import app.util.FileHelper;

import java.io.File;

/**
 * Copies the file into the output directory under a name built by FileInfoFactory.appendExtension.
 */
public class MoveFileFunction implements Function<Integer, Result> {

    public final FileInfo fileInfo;

    public MoveFileFunction(ConvertPresenter3 owner, FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        //noinspection unused
        Integer value = (Integer) o;
        Result result = new Result();

        File output = new File(FileHelper.getOutputDir(),
                FileInfoFactory.appendExtension(fileInfo, new StringBuilder(fileInfo.getNameNoExtension())));

        // If the target cannot be created, the name is retried with every dot and hyphen replaced
        // by an underscore, so my.clip-1 becomes my_clip_1, and the copy is made into that file.
        if (!FileUtils.createOrExistsFile(output)) {
            output = new File(FileHelper.getOutputDir(),
                    FileInfoFactory.appendExtension(fileInfo, new StringBuilder(fileInfo
                            .getNameNoExtension().replace(".", "_").replace("-", "_"))));

            FileUtils.createOrExistsFile(output);
        }

        FileUtils.copy(FileUtils.getFileByPath(fileInfo.getPath()), output);
        // The scan request lets media indexing pick up the new copy.
        FileUtils.notifySystemToScan(output);

        return result;
    }
}
