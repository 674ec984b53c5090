/*
 * Starts the FFmpeg conversion once the user picks a target format in the folder screen's format
 * dialog. The source file's type decides the path: video and audio show the conversion progress
 * dialog, images show a loading indicator. Each path stores the chosen format and a fresh output
 * file on the activity, builds the matching command and keeps the returned session in
 * ffmpegSession; the completion callbacks later read those same activity fields.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.FolderActivity;

import java.io.File;

import app.util.FileHelper;
import app.util.ViewBindings;
import app.dialogs.FormatDialog;

public class FolderFormatSelectListener implements FormatDialog.FormatSelectListener {
    public final FolderActivity activity;

    public FolderFormatSelectListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormatSelected(String index) {
        // A type other than 1, 2 or 3 starts nothing and leaves the activity unchanged.
        int type = this.activity.originFileInfo.getType();
        // 1: video, 2: audio, 3: image
        if (type == 1) {
            this.activity.targetVideoFormat = VideoFormat.getVideoFormat(index);
            FolderActivity activity = this.activity;
            activity.showConvertProgressDialog();
            // Assigned to the activity before the session starts because the completion callback
            // reads outputFile to record the result.
            File file = activity.outputFile = FileHelper.createOutputFile(activity.originFileInfo.getNameNoExtension(),
                    activity.targetVideoFormat.getExtension());
            // executeAsync returns at once; the three callbacks handle completion, log lines and
            // progress statistics, in that order.
            activity.ffmpegSession = FFmpegKit.executeAsync(ViewBindings.buildVideoCommand(activity.originFileInfo, file, activity.targetVideoFormat),
                    new FolderEncodeCallback(activity), new SessionCallbacks(activity), new FolderProgressCallback(activity));
        } else if (type == 2) {
            this.activity.targetAudioFormat = AudioFormat.getAudioFormat(index);
            FolderActivity activity = this.activity;
            activity.showConvertProgressDialog();
            File file = activity.outputFile = FileHelper.createOutputFile(activity.originFileInfo.getNameNoExtension(),
                    activity.targetAudioFormat.getExtension());
            activity.ffmpegSession = FFmpegKit.executeAsync(ViewBindings.buildAudioCommand(activity.originFileInfo, file, activity.targetAudioFormat),
                    new FolderEncodeResultHandler(activity), new SessionCallbacks(activity), new FolderProgressHandler(activity));
        } else if (type == 3) {
            this.activity.targetImageFormat = ImageFormat.getImageFormat(index);
            FolderActivity activity = this.activity;
            activity.showLoading(R.string.loading);
            File file = activity.outputFile = FileHelper.createOutputFile(activity.originFileInfo.getNameNoExtension(),
                    activity.targetImageFormat.getExtension());
            // Images report no progress: SessionCallbacks serves as both the log and the
            // statistics callback and ignores the statistics.
            activity.ffmpegSession = FFmpegKit.executeAsync(ViewBindings.buildImageCommand(activity.originFileInfo, file),
                    new FolderImageEncodeCallback(activity), new SessionCallbacks(activity), new SessionCallbacks(activity));
        }
    }
}
