/*
 * Completion callback for an FFmpegKit audio encode started from HomeFragment. It first dismisses
 * the fragment's conversion progress dialog if one exists. On success it passes the source file
 * info, the target file and the chosen audio format to the presenter's convertAndRecord. On error
 * it logs the session state, return code and failure trace, then shows a failure toast.
 */
package app.folder;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;

import app.util.ViewBindings;

public class AudioEncodeListener implements FFmpegSessionCompleteCallback {

    private final HomeFragment presenter;

    public AudioEncodeListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        if (presenter.convertProgressDialog != null)
            presenter.convertProgressDialog.dismiss();

        // A return code that is neither success nor error, such as a cancel, only dismisses the
        // dialog and gets no log or toast.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            presenter.presenter.convertAndRecord(presenter.originFileInfo, presenter.targetFile, presenter.toAudioFormat.getAudioFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }
}
