package app.folder;

import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;

import util.ViewBindings;

/**
 * Handles both completion and progress for an encode that uses the video format dialog's format.
 */
public class EncodeListener implements i3.e_2, i3.p_2 {

    private final FolderPresenter presenter;

    public EncodeListener(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        // The dialog is closed before the outcome is checked, so it closes on success, on failure
        // and on any other code.
        if (presenter.progressDialog != null)
            presenter.progressDialog.dismiss();

        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            presenter.presenter.convertAndRecord(presenter.originFile, presenter.outputFile, presenter.videoFormatDialog.getVideoFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }

    @Override
    public void e(i3.o_2 statistics) {
        // The update is posted to the UI thread because this callback may arrive on another
        // thread.
        int progress = ViewBindings.calcProgress(statistics.f, presenter.originFile.getDuration());
        ThreadUtils.runOnUiThread(new ProgressUpdater(presenter, progress));
    }
}
