/*
 * Tracks whether the app's UI is in the foreground by watching activity lifecycle callbacks, and
 * tells registered ForegroundListener objects when that changes. The callbacks remember the hash
 * of the most recently started or resumed activity in currentActivityHash: a change from zero to a
 * hash signals foreground, and stopping the activity whose hash is remembered signals background
 * and resets it to zero. isForeground returns the cached foregroundState and asks ActivityManager
 * about running processes only while that state is still -1. Listeners live in a synchronized list
 * and are notified from a copy, so a listener may add or remove listeners during its callback.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ForegroundMonitor {

    /**
     * Holder idiom: the JVM creates the single instance on first access to InstanceHolder, and
     * class initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final ForegroundMonitor instance = new ForegroundMonitor();
    }

    private ForegroundMonitor() {
    }

    /**
     * Guarded by synchronizing on the list itself in addListener, removeListener and
     * snapshotListeners.
     */
    public final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Read only by isForeground; while it is null the process query is skipped and the state
     * resolves to 0.
     */
    public Application application;
    // -1 unknown, 0 background, 1 foreground
    public volatile int foregroundState = -1;
    /**
     * Set on pause and cleared on start, resume and stop.
     */
    public volatile boolean paused = false;


    /**
     * 0 means no activity is current. Example: starting A (hash h) moves it from 0 to h and fires
     * onForeground; starting B changes it to B's hash with no event; stopping A does nothing
     * because h no longer matches; stopping B resets it to 0 and fires onBackground.
     */
    public int currentActivityHash;
    /**
     * These callbacks take effect only once this object is registered with an Application.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            new WeakReference<>(activity);
            int foregroundCounter = currentActivityHash;
            currentActivityHash = activity != null ? activity.hashCode() : foregroundCounter;
            paused = false;
            if (foregroundCounter == 0) {
                notifyForeground(ForegroundMonitor.this);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int foregroundCounter = currentActivityHash;
            paused = false;
            currentActivityHash = activity != null ? activity.hashCode() : foregroundCounter;
            if (foregroundCounter == 0) {
                notifyForeground(ForegroundMonitor.this);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            paused = true;
            if (currentActivityHash == 0 && activity != null) {
                currentActivityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

            // Only the stop of the remembered activity counts as going to the background; stops of
            // other activities are ignored.
            if (activity != null && activity.hashCode() == currentActivityHash) {
                currentActivityHash = 0;
                foregroundState = 0;
                // Listeners run on the callback's thread without the list lock held, since they
                // iterate over a copy.
                Object[] snapshot = snapshotListeners();
                if (snapshot != null) {
                    for (Object object : snapshot) {
                        ((ForegroundListener) object).onBackground();
                    }
                }
            }
            paused = false;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Null and duplicate listeners are ignored; contains compares with equals.
     */
    public void addListener(ForegroundListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added, or null, leaves the list unchanged.
     */
    public void removeListener(ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Example: before any lifecycle callback the state is -1, so this scans running processes for
     * one of foreground importance whose name equals the package name; a match caches 1, anything
     * else caches 0. Later calls return the cached value, which only the callbacks change.
     */
    public boolean isForeground() {
        int state = foregroundState;
        if (state == -1) {
            state = 0;
            try {
                Context app = application;
                if (app != null) {
                    ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
                    String pkg = app.getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
                    if (infoList != null && !infoList.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo info : infoList) {
                            if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                                continue;
                            if (TextUtils.equals(info.processName, pkg)) {
                                state = 1;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure, such as a null ActivityManager, leaves the state at 0, and that 0
                // is still cached below.
                e.printStackTrace();
            }
            foregroundState = state;
        }
        return (state == 1);
    }

    /**
     * Returns null instead of an empty array when there are no listeners, so each caller checks
     * for null.
     */
    public final Object[] snapshotListeners() {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    /**
     * Sets the cached state to 1 before notifying, so a listener that calls isForeground from
     * onForeground sees true.
     */
    public static void notifyForeground(ForegroundMonitor instance) {
        instance.foregroundState = 1;
        Object[] snapshot = instance.snapshotListeners();
        if (snapshot != null) {
            for (Object object : snapshot) {
                ((ForegroundListener) object).onForeground();
            }
        }
    }

    /**
     * 前后台监听
     */
    public interface ForegroundListener {
        /**
         * Called after foregroundState has become 1, whenever a start or resume follows a moment
         * with no current activity.
         */
        void onForeground();

        /**
         * Called after foregroundState has become 0, when the remembered activity stops.
         */
        void onBackground();
    }
}
