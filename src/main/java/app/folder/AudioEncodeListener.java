package app.folder;

import android.util.Log;

import com.ws.convert.R;

import util.ViewBindings;

public class AudioEncodeListener implements i3.e_2 {

    private final FolderPresenter presenter;

    public AudioEncodeListener(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        // The dialog is closed before the outcome is checked, so it closes whatever the return
        // code is.
        if (presenter.progressDialog != null)
            presenter.progressDialog.dismiss();

        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            // The audio format dialog must still hold the choice made for this encode.
            presenter.presenter.convertAndRecord(presenter.originFile, presenter.outputFile, presenter.audioFormatDialog.getAudioFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }
}
