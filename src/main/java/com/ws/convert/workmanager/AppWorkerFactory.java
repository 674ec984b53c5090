/*
 * A WorkManager factory that passes constructor arguments to the app's workers. createWorker
 * compares the requested class name with each worker's fully qualified name and builds the match
 * with the held data manager or download client. Both dependencies are fixed at construction and
 * shared by every worker built.
 */
package com.ws.convert.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.data.AppContext;
import okhttp3.OkHttpClient;

/**
 * Builds the app's workers with what their constructors take: the data manager for SyncWorker, the
 * plain download client for VersionUpdateWorker. Other class names get WorkManager's default.
 */
public class AppWorkerFactory extends WorkerFactory {
    public final AppContext dataManager;
    public final OkHttpClient downloadClient;

    public AppWorkerFactory(AppContext dataManager, OkHttpClient downloadClient) {
        this.dataManager = dataManager;
        this.downloadClient = downloadClient;
    }

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName,
                                         @NonNull WorkerParameters workerParameters) {
        // Names are compared in full, so a renamed or moved worker class must still match its
        // getName().
        if (SyncWorker.class.getName().equals(workerClassName)) {
            return new SyncWorker(appContext, workerParameters, dataManager);
        }
        if (VersionUpdateWorker.class.getName().equals(workerClassName)) {
            return new VersionUpdateWorker(appContext, workerParameters, downloadClient);
        }
        // Returning null lets WorkManager fall back to its default factory, which builds the
        // worker by reflection.
        return null;
    }
}
