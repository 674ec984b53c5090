/*
 * WorkManager job that downloads the file at the EXTRA_APK_URL input to the path from
 * FileHelper.getApkFile and returns that path as EXTRA_FILE_PATH. The request runs synchronously
 * on the injected OkHttpClient, since doWork already runs on a background thread. Any non-2xx
 * response or other exception ends in a failure result with no output.
 */
package com.ws.convert.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import okhttp3.Call;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util.FileHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VersionUpdateWorker extends Worker {

    public OkHttpClient apiClient;

    public VersionUpdateWorker(@NonNull Context context,
                               @NonNull WorkerParameters workerParams,
                               @NonNull OkHttpClient apiClient) {
        super(context, workerParams);
        this.apiClient = apiClient;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            LogUtils.d("版本更新 Worker 开始启动...");

            // 1. 下载文件
            String downUrl = getInputData().getString("EXTRA_APK_URL");
            Request.Builder builder = new Request.Builder();
            builder.url(downUrl);
            Request httpRequest = builder.build();
            Call call = apiClient.newCall(httpRequest);
            Response response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File file = FileHelper.getApkFile();
            // Append is false, so an earlier file at that path is overwritten rather than
            // extended.
            FileIOUtils.writeFileFromIS(file, response.body().byteStream(), false, null);


            LogUtils.d("版本更新 Worker 结束");

            // 2. 返回结果
            Map<String, Object> data = new HashMap<>();
            data.put("EXTRA_FILE_PATH", file.getPath());
            Data output = new Data(data);
            Data.toByteArrayInternal(output);
            // The path is only in the Success output; callers read it from the finished work's
            // output data.
            return new ListenableWorker.Result.Success(output);
        } catch (Exception e) {
            LogUtils.d("版本更新 Worker 失败");
            return new ListenableWorker.Result.Failure();
        }
    }

}
