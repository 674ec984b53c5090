package app.folder;

import android.util.Log;

import com.ws.convert.R;

import util.ViewBindings;

public class ImageEncodeListener implements i3.e_2 {

    private final FolderPresenter presenter;

    public ImageEncodeListener(FolderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        // No progress dialog is closed here. Loading is dismissed only on failure.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            // The format is taken from the image format dialog when the encode finishes.
            presenter.presenter.convertAndRecord(presenter.originFile, presenter.outputFile, presenter.imageFormatDialog.getImageFormat());
        } else if (returnCode.a()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            presenter.dismissLoading();
            presenter.showToastResId(R.string.encode_toast_fail);
        }
    }
}
