/*
 * Starts a single-file ffmpeg-kit conversion on the record screen once a format is chosen,
 * branching on the source file's type. Each branch resolves the target format from the chosen name
 * and shows a waiting UI. It then creates an output file named after the source with the target
 * extension, and stores the async session in activity.ffmpegSession. The callbacks passed differ
 * per type, and a type other than 1, 2 or 3 does nothing.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.ConvertRecordActivity;

import app.util.FileHelper;
import app.util.ViewBindings;
import app.dialogs.FormatDialog;

public class ConvertRecordFormatSelectListener implements FormatDialog.FormatSelectListener {

    public final ConvertRecordActivity activity;

    public ConvertRecordFormatSelectListener(ConvertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormatSelected(String format) {
        int type = activity.originFileInfo.getType();
        // Video uses the cancelable dialog. ConvertRecordEncodeCallback is the completion
        // callback, SessionCallbacks receives log lines and ConvertRecordProgressCallback receives
        // statistics.
        if (type == 1) {
            activity.targetVideoFormat = VideoFormat.getVideoFormat(format);
            activity.showCancelDialog();
            // outputFile is assigned before the command is built because both the command and the
            // completion callback read it.
            activity.outputFile = FileHelper.createOutputFile(
                    activity.originFileInfo.getNameNoExtension(),
                    activity.targetVideoFormat.getExtension());
            activity.ffmpegSession = FFmpegKit.executeAsync(
                    ViewBindings.buildVideoCommand(activity.originFileInfo,
                            activity.outputFile,
                            activity.targetVideoFormat),
                    new ConvertRecordEncodeCallback(activity),
                    new SessionCallbacks(activity),
                    new ConvertRecordProgressCallback(activity));
        } else if (type == 2) {
            activity.targetAudioFormat = AudioFormat.getAudioFormat(format);
            activity.showCancelDialog();
            activity.outputFile = FileHelper.createOutputFile(
                    activity.originFileInfo.getNameNoExtension(),
                    activity.targetAudioFormat.getExtension());
            // For audio, ConvertRecordEncodeCallback2 handles completion, and
            // ConvertRecordEncodeCallback sits in the statistics position, so progress comes from
            // its apply(Statistics).
            activity.ffmpegSession = FFmpegKit.executeAsync(
                    ViewBindings.buildAudioCommand(activity.originFileInfo,
                            activity.outputFile,
                            activity.targetAudioFormat),
                    new ConvertRecordEncodeCallback2(activity),
                    new ConvertRecordLogCallback(activity),
                    new ConvertRecordEncodeCallback(activity));
        } else if (type == 3) {
            activity.targetImageFormat = ImageFormat.getImageFormat(format);
            // Images show a plain loading indicator instead of the cancelable dialog;
            // ConvertRecordResultCallback dismisses it on failure.
            activity.showLoading(R.string.convert_hint);
            activity.outputFile = FileHelper.createOutputFile(
                    activity.originFileInfo.getNameNoExtension(),
                    activity.targetImageFormat.getExtension());
            activity.ffmpegSession = FFmpegKit.executeAsync(
                    ViewBindings.buildImageCommand(activity.originFileInfo, activity.outputFile),
                    new ConvertRecordResultCallback(activity),
                    new ConvertRecordLogCallback(activity),
                    new SessionCallbacks(activity));
        }
    }
}
