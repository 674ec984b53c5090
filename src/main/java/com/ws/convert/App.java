/*
 * Runs the app-wide setup in a fixed order on process start: utilcode first, then the object
 * graph, then WorkManager with the graph's worker factory, then the sign-in API registration. The
 * graph is kept in component, where androidInjector and the worker factory read it.
 */
package com.ws.convert;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.data.AppContext;
import app.di.AppComponent;
import config.AppModule;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import modules.DatabaseModule;
import modules.NetworkModule;
import modules.PreferencesModule;

/**
 * The application: initialises the utilcode library, builds the object graph that injects every
 * activity and fragment, and gives WorkManager the factory of the app's workers.
 */
public class App extends Application implements HasAndroidInjector {
    public AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils and the other utilcode helpers need the application, the graph's preferences too.
        Utils.init(this);
        component = new AppComponent(new AppModule(), new NetworkModule(), new DatabaseModule(this),
                new PreferencesModule());
        // Workers are created by the graph's factory so they can receive the graph's objects. The
        // factory has to be in place before WorkManager is first used.
        initWorkManager(new Configuration.Builder()
                .setWorkerFactory(component.workerFactoryProvider.get())
                .build());
        // The WeChat API knows the app by its id (WeChat is a sign-in service: nothing is sent here).
        WXAPIFactory.createWXAPI(this, AppContext.WECHAT_APP_ID, true).registerApp(AppContext.WECHAT_APP_ID);
    }

    /**
     * The activities' injector; BaseActivity and BaseVideoActivity inject through it.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        // Reads component, so it works only after onCreate has built the graph.
        return component.activityInjector();
    }

    /**
     * WorkManager is made once a process. Where an application is made again in the same process
     * (Robolectric makes one per test), the new one's WorkManager replaces the old one.
     */
    @SuppressWarnings("RestrictedApi")
    private void initWorkManager(Configuration configuration) {
        try {
            WorkManager.initialize(this, configuration);
        } catch (IllegalStateException alreadyInitialized) {
            // setDelegate swaps the process-wide instance for one built on this application and
            // this configuration.
            WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        }
    }
}
