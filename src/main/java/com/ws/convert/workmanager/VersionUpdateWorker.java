package com.ws.convert.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import connection.OkHttpCall;

import com.blankj.utilcode.util.h_2;
import com.blankj.utilcode.util.m_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import helper.ViewBindings;

import http.ApiClient;
import http.HttpRequest;
import http.HttpResponse;

import storage.KeyValueStore;

public class VersionUpdateWorker extends Worker {

    public ApiClient apiClient;

    public VersionUpdateWorker(@NonNull Context context,
                               @NonNull WorkerParameters workerParams,
                               @NonNull ApiClient apiClient) {
        super(context, workerParams);
        this.apiClient = apiClient;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            m_2.a("版本更新 Worker 开始启动...");

            // 1. 下载文件
            String downUrl = KeyValueStore.getString("EXTRA_APK_URL");
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url(downUrl);
            HttpRequest httpRequest = builder.build();
            OkHttpCall call = (OkHttpCall) apiClient.newCall(httpRequest);
            HttpResponse response = call.execute();
            File file = ViewBindings.getApkFile();
            h_2.a(file, response.body.byteStream(), false, null);


            m_2.a("版本更新 Worker 结束");

            // 2. 返回结果
            Map<String, Object> data = new HashMap<>();
            data.put("EXTRA_FILE_PATH", file.getPath());
            Data output = new Data(data);
            Data.c(output);
            return new ListenableWorker.Result.Success(output);
        } catch (Exception e) {
            m_2.a("版本更新 Worker 失败");
            return new ListenableWorker.Result.Failure();
        }
    }

}
