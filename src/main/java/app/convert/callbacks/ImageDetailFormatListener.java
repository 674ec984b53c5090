/*
 * Starts an image conversion from the image detail screen when a format is chosen, but only when
 * the source file's type is 3. It stores the target format, shows a loading indicator and creates
 * tempFile from the source name and target extension. The command then runs asynchronously, with
 * ImageDetailEncodeCallback for completion, SessionCallbacks for logs and
 * ImageDetailProgressListener for statistics.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.R;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.util.FileHelper;
import app.util.ViewBindings;
import app.dialogs.FormatDialog;

public class ImageDetailFormatListener implements FormatDialog.FormatSelectListener {

    public final ImageDetailActivity activity;

    public ImageDetailFormatListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormatSelected(String format) {
        if (activity.originFileInfo.getType() == 3) {
            activity.targetFormat = ImageFormat.getImageFormat(format);
            activity.showLoading(R.string.convert_hint);
            activity.tempFile = FileHelper.createOutputFile(activity.originFileInfo.getNameNoExtension(), activity.targetFormat.getExtension());
            FFmpegKit.executeAsync(ViewBindings.buildImageCommand(activity.originFileInfo, activity.tempFile), new ImageDetailEncodeCallback(activity), new SessionCallbacks(activity), new ImageDetailProgressListener(activity));
        }
    }
}
