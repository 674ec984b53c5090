/*
 * Starts a video conversion from the video detail screen when a format is picked, but only when
 * convertSource has type 1. The progress popup is created once and reused on later conversions,
 * then shown and reset to 0. Then outputFile is created and the async session is stored, so
 * VideoDetailCancelListener can cancel it.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.data.bean.VideoFormat;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.util.FileHelper;
import app.util.ViewBindings;
import app.dialogs.FormatDialog;
import app.dialogs.ProgressDialog;

public class VideoDetailFormatListener implements FormatDialog.FormatSelectListener {

    public final VideoDetailActivity activity;

    public VideoDetailFormatListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormatSelected(String format) {
        if (activity.convertSource.getType() == 1) {
            activity.targetFormat = VideoFormat.getVideoFormat(format);
            if (activity.resultPopup == null) {
                activity.resultPopup = new ProgressDialog(activity.context, new VideoDetailCancelListener(activity));
            }
            activity.resultPopup.show();
            activity.resultPopup.setProgress(0);
            activity.outputFile = FileHelper.createOutputFile(activity.convertSource.getNameNoExtension(), activity.targetFormat.getExtension());
            // Completion goes to VideoDetailEncodeCallback, log lines go to
            // VideoDetailStatisticsListener, and statistics go to VideoDetailStatisticsCallback.
            activity.ffmpegSession = FFmpegKit.executeAsync(ViewBindings.buildVideoCommand(activity.convertSource, activity.outputFile, activity.targetFormat), new VideoDetailEncodeCallback(activity), new VideoDetailStatisticsListener(activity), new VideoDetailStatisticsCallback(activity));
        }
    }
}
