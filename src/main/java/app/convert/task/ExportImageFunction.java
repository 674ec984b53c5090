/*
 * Saves a stored file as an image through ImageExt, using the view's host activity. The name is
 * the file's base name plus whatever FileInfoFactory.appendExtension adds. If the file is missing
 * or unreadable, it only logs a warning.
 */
package app.convert.task;

import android.util.Log;

import app.file.FileInfoFactory;
import app.util.ImageExt;

import com.blankj.utilcode.util.FileUtils;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.data.bean.Result;
import com.ws.convert.mvp.view.BaseActivity;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileInputStream;

public class ExportImageFunction implements Function<Integer, Result> {

    public final FilePresenter presenter;
    public final FileInfo file;

    public ExportImageFunction(FilePresenter presenter, FileInfo file) {
        this.presenter = presenter;
        this.file = file;
    }

    @Override
    public Result apply(Integer o) throws Exception {
        Result result = new Result();
        File filePath = FileUtils.getFileByPath(file.getPath());
        BaseActivity activity = presenter.view.getHostActivity();
        StringBuilder builder = new StringBuilder().append(file.getNameNoExtension());
        String newFileName = FileInfoFactory.appendExtension(file, builder);
        // Both checks must pass for anything to be saved; the same empty Result is returned in
        // either branch.
        if (filePath.canRead() && filePath.exists()) {
            // try-with-resources closes the stream even if saveImage throws, and the exception
            // still goes on to the Rx chain.
            try (FileInputStream stream = new FileInputStream(filePath)) {
                ImageExt.saveImage(stream, activity, newFileName, null);
            }
        } else {
            Log.w("ImageExt", "check: read file error: " + filePath);
        }
        return result;
    }
}
