/*
 * Completion callback for an FFmpegKit image encode from HomeFragment. On success it hands the
 * source info, target file and chosen image format to convertAndRecord. On error it logs the
 * session state, return code and failure trace, calls dismissLoading and shows a failure toast.
 */
package app.folder;

import com.blankj.utilcode.util.LogUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;

import app.util.ViewBindings;

public class ImageEncodeListener implements FFmpegSessionCompleteCallback {

    private final HomeFragment presenter;

    public ImageEncodeListener(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        // Unlike the audio and video listeners, no progress dialog is dismissed here, and loading
        // is dismissed only on the error path.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            presenter.presenter.convertAndRecord(presenter.originFileInfo, presenter.targetFile, presenter.toImageFormat.getImageFormat());
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            presenter.dismissLoading();
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }
}
