package app.folder;

import android.util.Log;

import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.OriginFileInfo;

import java.io.File;

import app.convert.task.AudioConvertFunction;
import task.ConvertPresenter;
import app.convert.task.FileInfoObserver;
import util.ViewBindings;

/**
 * Completion callback for an audio encode. On success, it passes the output file, the source file
 * and the audio format to the audio convert step.
 */
public class EncodeSuccessListener implements i3.e_2 {

    private final FolderPresenter presenter;
    private final OriginFileInfo originFile;
    private final File outputFile;
    private final AudioFormat audioFormat;

    /**
     * Ffmpeg音频相关命令回调的对象
     */
    public EncodeSuccessListener(FolderPresenter presenter, OriginFileInfo originFile, File outputFile, AudioFormat audioFormat) {
        this.presenter = presenter;
        this.originFile = originFile;
        this.outputFile = outputFile;
        this.audioFormat = audioFormat;
    }

    @Override
    public void a(i3.d_2 session) {
        i3.m_2 returnCode = session.k;

        // Only these two outcomes are acted on. A return code that matches neither is ignored,
        // with no toast and no follow-up.
        if (returnCode.b()) {
            com.blankj.utilcode.util.m_2.a(String.format("Encode completed successfully in %d milliseconds.", session.f()));
            ConvertPresenter convertPresenter = presenter.presenter;
            convertPresenter.addDisposable(ab.n_2.just(1)
                    .map(new AudioConvertFunction(convertPresenter, outputFile, originFile, audioFormat))
                    .compose(android.support.v4.media.a_2.a)
                    .subscribeWith(new FileInfoObserver(convertPresenter, convertPresenter.view, false)));
        } else if (returnCode.a()) {
            // The session's output lines are joined with newlines, so the failure details follow
            // the state and the return code.
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.j, returnCode, ViewBindings.joinLines(session.l, "\n")));
            presenter.showToastResId(R.string.audio_extract_fail);
        }
    }
}
