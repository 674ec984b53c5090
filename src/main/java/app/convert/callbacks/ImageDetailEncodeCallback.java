package app.convert.callbacks;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.ImageDetailActivity;

import app.convert.task.CreateRecordRunnable;
import app.convert.util.ViewBindings;

public class ImageDetailEncodeCallback implements i3.e_2 {

    public final ImageDetailActivity activity;

    public ImageDetailEncodeCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;
        // On success, record creation is posted to the UI thread. On failure the loading hint is
        // closed and a toast is shown. A code matching neither check leaves the hint up.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            ThreadUtils.runOnUiThread(new CreateRecordRunnable(activity.presenter, activity.originFileInfo, activity.tempFile, activity.targetFormat.getImageFormat()));
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.join(session.l, "\n")));
            activity.dismissLoading();
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
