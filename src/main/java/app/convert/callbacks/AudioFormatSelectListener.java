/*
 * Starts an audio conversion when a target format is picked. It records the format, shows the
 * progress dialog reset to 0 and creates an output file named after the source. It then builds the
 * ffmpeg command and runs it asynchronously. Completion, log and statistics callbacks go to
 * AudioEncodeCallback, SessionCallbacks and AudioDetailProgressListener.
 */
package app.convert.callbacks;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.mvp.view.activity.AudioDetailActivity;

import app.dialogs.FormatDialog;
import app.dialogs.ProgressDialog;
import app.util.FileHelper;
import app.util.ViewBindings;

/**
 * 格式选择监听
 */
public class AudioFormatSelectListener implements FormatDialog.FormatSelectListener {
    public final AudioDetailActivity activity;

    public AudioFormatSelectListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormatSelected(String selectedName) {
        // 检查文件类型
        if (activity.originFile.getType() != 2) {
            // A file type other than 2 ignores the selection and leaves targetFormat, the dialog
            // and any running session untouched.
            return;
        }

        activity.targetFormat = AudioFormat.getAudioFormat(selectedName);

        // 首次使用时创建进度弹窗
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity.context, new AudioDetailCancelListener(activity));
        }

        // 开始打开弹窗和进度条, 开启ffmpeg
        activity.progressDialog.show();
        activity.progressDialog.setProgress(0);

        // 输出文件
        activity.cacheFile = FileHelper.createOutputFile(activity.originFile.getNameNoExtension(), activity.targetFormat.getExtension());

        // 转换格式
        String command = ViewBindings.buildAudioCommand(activity.originFile, activity.cacheFile, activity.targetFormat);
        // Storing the session in ffmpegSession lets AudioDetailCancelListener cancel it.
        // AudioEncodeCallback reads the targetFormat and cacheFile set above.
        activity.ffmpegSession = FFmpegKit.executeAsync(command, new AudioEncodeCallback(activity), new SessionCallbacks(activity), new AudioDetailProgressListener(activity));
    }
}
