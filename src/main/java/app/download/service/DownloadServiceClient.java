/*
 * Binds this app to a download service in another package and hands it download tasks, queuing
 * them while no binder is available. connect reads the service action, target package and appKey
 * from ConfigLoader on first use. It binds only when exactly one service answers the action and
 * that service lives in servicePackage. enqueue stamps each task, then submits it at once through
 * service or stores it in pendingRequests. The ServiceConnection flushes that queue on connect and
 * notifies listeners on both connect and disconnect. service, pendingRequests, connecting and
 * listeners are changed under lock by enqueue and both connection callbacks.
 */
package app.download.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import common.ViewBindings;
import app.download.ConfigLoader;

public class DownloadServiceClient {

    /**
     * Process-wide singleton; volatile so the double-checked creation in getInstance publishes a
     * fully built object.
     */
    public static volatile DownloadServiceClient instance;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; enqueue submits
     * directly only while it is non-null.
     */
    public DownloadServiceInterface service;
    /**
     * Last value passed to connect; enqueue passes it back when it has to start a bind on its own.
     */
    public boolean forceRebind = false;

    /**
     * Read by enqueue and connect to avoid starting a second bind; both connection callbacks reset
     * it to false.
     */
    public volatile boolean connecting = false;
    /**
     * Tasks and their listeners waiting for a binder, submitted in insertion order and then
     * cleared in onServiceConnected.
     */
    public final List<Pair<com.ss.android.downloadlib.a.b.b_2, DownloadStatusListener>> pendingRequests = new ArrayList<>();
    
    /**
     * Application context saved by connect; enqueue reuses it, so connect must first have been
     * called with a non-null context for enqueue to bind.
     */
    public Context appContext;

    /**
     * Empty until connect fills all three from the decoded config; an empty serviceAction is what
     * triggers that loading.
     */
    public static String serviceAction = "";
    public static String servicePackage = "";
    public static String appKey = "";


    public final List<ServiceStateListener> listeners = new ArrayList<ServiceStateListener>();

    /**
     * 服务状态监听
     */
    public interface ServiceStateListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * 服务连接
     */
    public final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            synchronized (lock) {
                connecting = false;
                String descriptor = DownloadServiceInterface.DownloadServiceStub.descriptor;
                DownloadServiceInterface connected;
                if (service == null) {
                    connected = null;
                } else {
                    // IBinder 是否是本地对象
                    IInterface localInterface = service.queryLocalInterface(DownloadServiceInterface.DownloadServiceStub.descriptor);
                    // A binder from this process yields the implementation itself, so calls skip
                    // marshalling; a remote binder is wrapped in DownloadServiceProxy, which
                    // parcels each call.
                    boolean isLocalInterface = localInterface != null && localInterface instanceof DownloadServiceInterface;
                    connected = isLocalInterface ? (DownloadServiceInterface) localInterface : new DownloadServiceInterface.DownloadServiceStub.DownloadServiceProxy(service);
                }
                DownloadServiceClient.this.service = connected;
                
                // Queued tasks are replayed in the order they were added; a RemoteException loses
                // only that task, because the queue is cleared afterwards regardless.
                for (Pair<com.ss.android.downloadlib.a.b.b_2, DownloadStatusListener> pendingRequest : pendingRequests) {
                    try {
                        DownloadServiceClient.this.service.submitTask(pendingRequest.first, pendingRequest.second);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                pendingRequests.clear();
                
                for (ServiceStateListener listener : listeners) {
                    listener.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Only resets state and notifies listeners; tasks queued meanwhile stay in
            // pendingRequests until the next onServiceConnected.
            synchronized (lock) {
                connecting = false;
                DownloadServiceClient.this.service = null;
                for (ServiceStateListener listener : listeners) {
                    listener.onDisconnected();
                }
            }
        }
    };

    /**
     * Fallback for model.f when a task arrives with it empty; starts as an empty string.
     */
    public String defaultKey = "";

    // 线程安全
    public final Object lock = new Object();

    /**
     * 单例模式
     */
    public static DownloadServiceClient getInstance() {
        // The unsynchronized check keeps the common path lock-free, and the second check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DownloadServiceClient.class) {
                if (instance == null) {
                    instance = new DownloadServiceClient();
                }
            }
        }
        return instance;
    }

    public void enqueue(com.ss.android.downloadlib.a.b.b_2 model, DownloadStatusListener listener) {
        synchronized (lock) {
            // Every task gets appKey in model.e, overwriting what the caller set, while model.f is
            // only filled when empty.
            model.e = appKey;
            
            if (TextUtils.isEmpty(model.f)) {
                model.f = defaultKey;
            }
            
            
            if (service != null) {
                try {
                    service.submitTask(model, listener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // Held until the service connects again.
                    pendingRequests.add(Pair.create(model, listener));
                }
            } else {
                // While a bind is in progress the task just waits; otherwise a bind is started,
                // and the task is queued only if connect returns true, so it is not kept when
                // connect returns false.
                if (connecting) {
                    // 服务正在连接中，直接添加到待处理队列
                    pendingRequests.add(Pair.create(model, listener));
                } else {
                    // 尝试连接服务
                    boolean connected = connect(appContext, forceRebind);
                    if (connected) {
                        pendingRequests.add(Pair.create(model, listener));
                    }
                }
            }
        }
    }

    /**
     * 连接服务
     */
    public boolean connect(Context context, boolean fullyLoaded) {
        // Loaded once: serviceAction, servicePackage and appKey come from the same config, each
        // decoded with its "s" entry as key.
        if (TextUtils.isEmpty(serviceAction)) {
            JSONObject config = ConfigLoader.getConfig();

            String key = config.optString("s");

            serviceAction = ViewBindings.decode(config.optString("q"), key);
            servicePackage = ViewBindings.decode(config.optString("u"), key);
            appKey = ViewBindings.decode(config.optString("w"), key);
        }

        forceRebind = fullyLoaded;

        if (context != null) {
            appContext = context.getApplicationContext();
            // Falls back to this app's package name when the decoded appKey is empty.
            if (TextUtils.isEmpty(appKey)) {
                appKey = appContext.getPackageName();
            }
            
            // Binds only when not bound and not connecting; when already bound, or when context is
            // null, the method returns true without binding.
            if (service == null && !connecting) {
                Intent intent = new Intent();
                intent.setAction(serviceAction);
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentServices(intent, 0);
                Intent explicitIntent = null;
                // An explicit component is required because bindService rejects implicit intents
                // on Android 5.0 and later; zero or several matches leave explicitIntent null, and
                // a single match is used only if its package equals servicePackage.
                if (resolveInfoList == null || resolveInfoList.size() != 1) {
                } else {
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if (servicePackage.equals(packageName)) {
                            ComponentName component = new ComponentName(packageName, className);
                            explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            break;
                        }
                    }
                }
                // BIND_AUTO_CREATE starts the service if needed; BIND_WAIVE_PRIORITY keeps this
                // binding from raising the service process's priority.
                int flags = Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY;
                // No single matching service in servicePackage: there is nothing to bind.
                if (explicitIntent == null) {
                    return false;
                }
                // Returns whether binding started; the connection callbacks arrive later on the
                // main thread.
                return appContext.bindService(explicitIntent, connection, flags);
            }
        }
        return true;
    }
}
