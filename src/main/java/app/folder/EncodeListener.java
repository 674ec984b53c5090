/*
 * Listens to an FFmpegKit video encode from HomeFragment in two ways. Statistics callbacks turn
 * the encoded time into a percentage of the source duration and post it to the UI thread through
 * ProgressUpdater. The completion callback dismisses any progress dialog. On success it hands the
 * source info, target file and chosen video format to convertAndRecord; on error it logs the
 * details and shows a failure toast.
 */
package app.folder;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;

import app.util.ViewBindings;

public class EncodeListener implements FFmpegSessionCompleteCallback, StatisticsCallback {

    private final HomeFragment presenter;

    public EncodeListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        if (presenter.convertProgressDialog != null)
            presenter.convertProgressDialog.dismiss();

        // Other return codes, such as a cancel, only dismiss the dialog.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            presenter.presenter.convertAndRecord(presenter.originFileInfo, presenter.targetFile, presenter.toVideoFormat.getVideoFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }

    @Override
    public void apply(Statistics statistics) {
        int progress = ViewBindings.calculateProgress(statistics.getTime(), presenter.originFileInfo.getDuration());
        // FFmpegKit delivers statistics off the main thread, so the dialog update is posted rather
        // than done here.
        ThreadUtils.runOnUiThread(new ProgressUpdater(presenter, progress));
    }
}
