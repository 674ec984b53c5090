package app.convert.callbacks;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.VideoDetailActivity;

import app.convert.task.ConvertAndSaveTask;
import app.convert.task.VideoDetailPresenter;
import app.convert.util.ViewBindings;

public class VideoDetailEncodeCallback implements i3.e_2 {

    public final VideoDetailActivity activity;

    public VideoDetailEncodeCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;
        // The progress popup closes on every outcome, before the return code is checked.
        if (activity.resultPopup != null) {
            activity.resultPopup.dismiss();
        }
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            // Saving is posted to the UI thread through ConvertAndSaveTask. The cast requires
            // basePresenter to be a VideoDetailPresenter.
            ThreadUtils.runOnUiThread(new ConvertAndSaveTask((VideoDetailPresenter) activity.basePresenter, activity.convertSource, activity.outputFile, activity.targetFormat.getVideoFormat()));
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.join(session.l, "\n")));
            activity.showToastResId(R.string.operation_failed);
        }
    }
}
