/*
 * Completion callback for a video compression run through FFmpegKit. It always posts a task that
 * closes the progress popup. On success it imports the output file under the name shown on screen:
 * a one-item Observable runs FileImportMapper with the origin and output files, and
 * FileAddedObserver handles the result. On error it logs the failure and shows a compress-failed
 * toast.
 */
package app.convert.callbacks;

import app.rx.RxTransformers;
import com.blankj.utilcode.util.LogUtils;
import io.reactivex.Observable;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.ThreadUtils;
import com.ws.convert.R;
import com.ws.convert.mvp.view.activity.VideoCompressActivity;

import app.convert.task.FileAddedObserver;
import app.convert.task.FileImportMapper;
import app.convert.task.ImportPresenter;
import app.ui.binding.CompressActivityBinding;
import app.util.ViewBindings;

public class VideoCompressEncodeCallback implements FFmpegSessionCompleteCallback {
    public final VideoCompressActivity activity;

    public VideoCompressEncodeCallback(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(FFmpegSession session) {
        ReturnCode returnCode = session.getReturnCode();

        // 在主线程关闭进度弹窗
        ThreadUtils.runOnUiThread(new VideoCompressDismissTask(activity));

        // If neither holds (a cancel), the popup still closes, but no file is saved and no toast
        // is shown.
        if (returnCode.isValueSuccess()) {
            LogUtils.d(String.format("Encode completed successfully in %d milliseconds.", session.getDuration()));
            ImportPresenter presenter = (ImportPresenter) activity.presenter;
            // The name is read from the name text view when the session ends, so it reflects the
            // last accepted name, including one changed while compressing.
            String name = ((CompressActivityBinding) activity.binding).nameText.getText().toString();
            presenter.addDisposable(Observable.just(1)
                    .map(new FileImportMapper(presenter, name, activity.originFile, activity.outputFile))
                    .compose(RxTransformers.schedulers())
                    .subscribeWith(new FileAddedObserver(presenter, presenter.view, false)));
        } else if (returnCode.isValueError()) {
            Log.e("ffmpeg-kit-error", String.format("Encode failed with state %s and rc %s.%s", session.getState(), returnCode, ViewBindings.notNull(session.getFailStackTrace(), "\n")));
            // 提示失败
            activity.showToastResId(R.string.msg_compress_failed);
        }
    }
}
