/*
 * Follows the presenter's update worker for a BaseActivity host through WorkManager updates. The
 * first entry whose id equals the stored one decides the outcome. While that work is enqueued or
 * running nothing changes. On success the file at the EXTRA_FILE_PATH output is installed and the
 * id is cleared, and on failure only the id is cleared.
 */
package app.ui;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ws.convert.mvp.view.BaseActivity;

import java.util.List;

import app.convert.task.BasePresenter;

public class WorkInfoObserver implements Observer<List<WorkInfo>> {
    public final BaseActivity host;

    public WorkInfoObserver(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged(List<WorkInfo> workInfos) {
        BasePresenter presenter = (BasePresenter) host.presenter;
        BasePresenter classHandler = presenter;
        String updateWorkerId = classHandler.getUpdateWorkerUuid();
        // An empty stored id, a null list or an empty list skips all checks.
        if (!StringUtils.isEmpty(updateWorkerId)
                && workInfos != null
                && workInfos.size() != 0) {
            for (WorkInfo work : workInfos) {
                // The match compares the stored string with the UUID's string form.
                String tag = work.getId().toString();
                boolean isIdentical = updateWorkerId.equals(tag);
                if (isIdentical) {
                    WorkInfo.State state = work.getState();
                    boolean isEnqueued = state == WorkInfo.State.ENQUEUED;
                    boolean isStarted = state == WorkInfo.State.RUNNING;
                    // Pending work keeps the id, so the next update can match it again.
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
                    // Only FAILED clears the id; BLOCKED and CANCELLED leave it stored.
                    if (isFailed) {
                        ((BasePresenter) host.presenter).setUpdateWorkerUuid(null);
                    }
                    break;
                }
            }
        }
    }
}
