/*
 * Reacts to the end of the FFmpeg session that copied the audio track out of a video. A successful
 * session queues AudioConvertFunction on a one-item Observable, with the presenter keeping the
 * subscription and FileInfoObserver taking the result. A failed session is logged with its trace,
 * the loading hint is closed and a toast is shown.
 */
package app.folder;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.Observable;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ws.convert.R;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.OriginFileInfo;

import java.io.File;

import app.convert.task.AudioConvertFunction;
import app.convert.task.ConvertPresenter2;
import app.convert.task.FileInfoObserver;
import app.util.ViewBindings;

/**
 * Completion callback for an audio encode. On success, it passes the output file, the source file
 * and the audio format to the audio convert step.
 */
public class ExtractAudioListener implements FFmpegSessionCompleteCallback {

    /**
     * Used only to reach the presenter and the fragment's loading and toast helpers.
     */
    private final HomeFragment presenter;
    private final OriginFileInfo originFile;
    /**
     * The file FFmpeg wrote; it is passed on unchanged to the convert step.
     */
    private final File outputFile;
    private final AudioFormat audioFormat;

    /**
     * Ffmpeg音频相关命令回调的对象
     */
    public ExtractAudioListener(HomeFragment presenter, OriginFileInfo originFile, File outputFile, AudioFormat audioFormat) {
        this.presenter = presenter;
        this.originFile = originFile;
        this.outputFile = outputFile;
        this.audioFormat = audioFormat;
    }

    @Override
    public void apply(FFmpegSession session) {
        // FFmpegKit counts a cancelled session as neither success nor error, so a cancel falls
        // through both checks below.
        ReturnCode returnCode = session.getReturnCode();

        // Only these two outcomes are acted on. A return code that matches neither is ignored,
        // with no toast and no follow-up.
        if (returnCode.isValueSuccess()) {
            // getDuration is in milliseconds, so an encode lasting 2.5 seconds logs 2500.
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            ConvertPresenter2 convertPresenter = presenter.presenter;
            // The one-item stream runs AudioConvertFunction once, on the schedulers chosen by
            // RxTransformers.schedulers(), and addDisposable lets the presenter keep the
            // subscription.
            convertPresenter.addDisposable(Observable.just(1)
                    .map(new AudioConvertFunction(convertPresenter, outputFile, originFile, audioFormat))
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new FileInfoObserver(convertPresenter, convertPresenter.view, false)));
        } else if (returnCode.isValueError()) {
            // The session's output lines are joined with newlines, so the failure details follow
            // the state and the return code.
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            // The loading hint shown when the extraction started is closed here as well.
            presenter.dismissLoading();
            presenter.showToastResId(R.string.audio_extract_fail);
        }
    }
}
