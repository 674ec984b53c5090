/*
 * Watches WorkManager updates for the update worker whose id the presenter of a BaseVideoActivity
 * holds. Only the first entry with that id is examined. Enqueued or running work is left alone.
 * Success installs the file named by the EXTRA_FILE_PATH output and clears the stored id, and
 * failure only clears it.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.mvp.view.BaseVideoActivity;

import java.util.List;

import app.convert.task.BasePresenter;

public class VideoWorkInfoObserver implements Observer<List<WorkInfo>> {
    public final BaseVideoActivity host;

    public VideoWorkInfoObserver(BaseVideoActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged(List<WorkInfo> workInfos) {
        BasePresenter presenter = (BasePresenter) host.presenter;
        BasePresenter classHandler = presenter;
        String updateWorkerId = classHandler.getUpdateWorkerUuid();
        // Nothing happens when no id is stored or the list is null or empty.
        if (!StringUtils.isEmpty(updateWorkerId)
                && workInfos != null
                && workInfos.size() != 0) {
            for (WorkInfo work : workInfos) {
                // The stored id is matched against the string form of each work's UUID.
                String tag = work.getId().toString();
                boolean isIdentical = updateWorkerId.equals(tag);
                if (isIdentical) {
                    WorkInfo.State state = work.getState();
                    boolean isEnqueued = state == WorkInfo.State.ENQUEUED;
                    boolean isStarted = state == WorkInfo.State.RUNNING;
                    // The id is kept, so a later change for the same work is matched again.
                    if (isEnqueued || isStarted) {
                        break;
                    }
                    boolean isFinished = state == WorkInfo.State.SUCCEEDED;
                    if (isFinished) {
                        Data outputData = work.getOutputData();
                        final String KEY_FILE_PATH = "EXTRA_FILE_PATH";
                        String filePath = outputData.getString(KEY_FILE_PATH);
                        AppUtils.installApp(filePath);
                        ((BasePresenter) host.presenter).setUpdateWorkerUuid(null);
                        break;
                    }

                    state = work.getState();
                    //获取状态
                    boolean isFailed = state == WorkInfo.State.FAILED;
                    // States other than FAILED, such as BLOCKED or CANCELLED, keep the stored id.
                    if (isFailed) {
                        ((BasePresenter) host.presenter).setUpdateWorkerUuid(null);
                    }
                    break;
                }
            }
        }
    }
}
