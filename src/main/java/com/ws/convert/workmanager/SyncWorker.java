/*
 * WorkManager job that marks the shared AppContext as syncing from the moment the worker is built.
 * It reports progress stage 1 at construction and stage 3 with 100 percent download progress when
 * doWork runs, then clears the syncing flag on both success and failure.
 */
package com.ws.convert.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import app.data.AppContext;

public class SyncWorker extends Worker {

    public AppContext syncManager;

    /**
     * Because of the extra AppContext parameter, WorkManager's default factory, which calls a
     * two-argument constructor, cannot create this worker; a custom factory must supply it.
     */
    public SyncWorker(@NonNull Context context,
                      @NonNull WorkerParameters workerParams,@NonNull AppContext syncManager) {
        super(context, workerParams);
        this.syncManager=syncManager;
        this.syncManager.setSyncing(true);
   // 初始化进度
        Map<String, Object> data = new HashMap<>();
        data.put("EXTRA_SYNC_PROGRESS", 1);
        Data output = new Data(data);
        Data.toByteArrayInternal(output);
        setProgressAsync(output);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            LogUtils.d("同步 Worker 开始...");

            // 完成，100%
            Map<String, Object> data = new HashMap<>();
            data.put("EXTRA_SYNC_PROGRESS", 3);
            data.put("EXTRA_DOWNLOADING_PROGRESS", 100d);
            Data output = new Data(data);
            Data.toByteArrayInternal(output);
            setProgressAsync(output);
            syncManager.setSyncing(false);
            return new ListenableWorker.Result.Success();
        } catch (Exception e) {
            // The flag is cleared here too, so a failed run does not leave the app marked as
            // syncing.
            syncManager.setSyncing(false);
            Object[] contents = {"同步 Worker 出现异常，同步失败"};
            LogUtils.e(contents);
            e.printStackTrace();
            return new ListenableWorker.Result.Failure();
        }
    }
}
