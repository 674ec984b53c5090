/*
 * Routes download operations to three objects held in untyped fields: an in-memory task cache, a
 * persistent database and a service handler, each cast to its type on every use. Cache-backed
 * methods usually lock the cache instance, then look a task id up across its state maps in a fixed
 * order before reading or changing the task found. Database-backed methods pass their arguments
 * straight through. Foreground methods reach the Android Service held weakly by the handler. The
 * fields are filled only by init, so the database methods that skip the null check need init to
 * have run first.
 */
package downloader.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.f_2;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import monitor.StringBytes;

import listener.DownloadListener;
import listener.MonitorDepend;
import listener.TaskConfig;
import listener.TaskHandler;
import listener.TaskListener;
import listener.TaskNotifier;

import core.DefaultServiceHandler;
import core.DownloadDatabase;
import core.ResolutionPopup;
import core.ServiceHandler;
import core.StatusHandler;
import core.TaskRetryRegistry;

import impl.CancelNotifyRunnable;
import impl.ClearTaskRunnable;
import impl.DeleteTaskRunnable;
import impl.DownloadCache;
import impl.DownloadEngine;

import network.Connection;
import network.DefaultConnection;

import segment.Segment;
import segment.SegmentDispatcher;

import setting.DownloadSettings;

import util.DownloadUtils;
import util.FeatureFlags;

import text.FileInfoFactory;
import common.FileHelper;
import common.ViewBindings;

/**
 * 下载服务代理类，转发调用到下载缓存、数据库和下载服务处理器
 */
public class DownloadServiceProxy implements ResolutionPopup {

    /**
     * Set to 1 by init; isReady treats 0 as a separate case and answers from serviceAlive instead
     * of the global ready flag.
     */
    public int mode;
    /**
     * Kept as Object and cast to DownloadCache at each use; most cache methods here synchronize on
     * this same instance, so their multi-map lookups and state changes do not interleave with each
     * other.
     */
    public Object cache;
    /**
     * Cast to DownloadDatabase on use; several pass-through methods below dereference it without a
     * null check, unlike the query methods that return null or 0 when it is absent.
     */
    public Object database;
    /**
     * Cast to ServiceHandler for dispatch and further to DefaultServiceHandler for the foreground
     * methods, which therefore require that concrete class.
     */
    public Object serviceHandler;
    /**
     * Copied once from the global "service_alive" setting (false when the key is missing); read by
     * isReady in mode 0 and by isForeground.
     */
    public boolean serviceAlive;

    /**
     * Only mode 1 wires the cache, database and handler; any other mode keeps the given value and
     * leaves all three fields null.
     */
    public DownloadServiceProxy(int mode)
    {
        this.mode = mode;
        // Early return skips init, so for mode 0 isReady depends only on serviceAlive, which is
        // still false because init never read the setting.
        if (mode != 1) {
            return;
        }
        init(false);
    }

    /**
     * Always runs init with the flag, so the result is in mode 1 whichever handler variant is
     * chosen.
     */
    public DownloadServiceProxy(boolean remote)
    {
        init(remote);
    }

    /**
     * Fills all four fields from static calls; must run before any method that casts database or
     * serviceHandler without checking for null.
     */
    private void init(boolean remote)
    {
        // Forced to 1 so both constructors end up in the same mode once wired.
        this.mode = 1;
        cache = com.ss.android.socialbase.downloader.downloader.b_2.b();

        database = com.ss.android.socialbase.downloader.downloader.b_2.J();

        // The remote flag only chooses which handler factory supplies serviceHandler (L() when
        // true, K() when false); cache and database come from the same calls either way.
        if (remote) {
            serviceHandler = com.ss.android.socialbase.downloader.downloader.b_2.L();
        } else {
            serviceHandler = com.ss.android.socialbase.downloader.downloader.b_2.K();
        }
        serviceAlive = DownloadSettings.global.optBoolean("service_alive", false);
    }

    /**
     * Registers the listener under the cache lock and passes true for the last flag, the same flag
     * that addTaskListener leaves to its caller as notifyImmediately.
     */
    @Override
    public void resumeTask(int taskId, int listenerHashCod, DownloadListener downloadStatusChangeListener, f_2 listenerType, boolean isForceIndependent) {
        DownloadCache localDownLoadCard = (DownloadCache)this.cache;
        if (localDownLoadCard  != null) {
            synchronized(localDownLoadCard) {
                localDownLoadCard.addListener(taskId, listenerHashCod, downloadStatusChangeListener, listenerType, isForceIndependent, true);
            }
        }
    }

    /**
     * Searches the downloading, waiting, paused, success and failed maps in that order and returns
     * the q field of the first task found. For example, id 7 held only in pausedTasks misses the
     * first two maps and returns the paused task's q.
     */
    @Override
    public TaskConfig getDownloadSetting(int paramInt)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        TaskConfig downloadSetting = null;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(paramInt);
                if (downLoadCard != null) {
                    downloadSetting = downLoadCard.q;
                } else {
                    downLoadCard = localDownloadCache.waitingTasks.get(paramInt);
                    if (downLoadCard != null) {
                        downloadSetting = downLoadCard.q;
                    } else {
                        downLoadCard = localDownloadCache.pausedTasks.get(paramInt);
                        if (downLoadCard != null) {
                            downloadSetting = downLoadCard.q;
                        } else {
                            downLoadCard = localDownloadCache.successTasks.get(paramInt);
                            if (downLoadCard != null) {
                                downloadSetting = downLoadCard.q;
                            } else {
                                downLoadCard = localDownloadCache.failedTasks.get(paramInt);
                                if (downLoadCard != null) {
                                    downloadSetting = downLoadCard.q;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both a task missing from every map and a found task whose q is null end up returning
        // b_2.e, so callers never get null here.
        return downloadSetting == null ? com.ss.android.socialbase.downloader.downloader.b_2.e : downloadSetting;
    }

    /**
     * Uses the same five-map search order as getDownloadSetting but reads field s and has no
     * fallback: the result is null when the cache is missing, the id is unknown, or s is null.
     */
    @Override
    public TaskHandler getTaskHandler(int taskId) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        TaskHandler taskHandler = null;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(taskId);
                if (downLoadCard != null) {
                    taskHandler = downLoadCard.s;
                } else {
                    downLoadCard = localDownloadCache.waitingTasks.get(taskId);
                    if (downLoadCard != null) {
                        taskHandler = downLoadCard.s;
                    } else {
                        downLoadCard = localDownloadCache.pausedTasks.get(taskId);
                        if (downLoadCard != null) {
                            taskHandler = downLoadCard.s;
                        } else {
                            downLoadCard = localDownloadCache.successTasks.get(taskId);
                            if (downLoadCard != null) {
                                taskHandler = downLoadCard.s;
                            } else {
                                downLoadCard = localDownloadCache.failedTasks.get(taskId);
                                if (downLoadCard != null) {
                                    taskHandler = downLoadCard.s;
                                }
                            }
                        }
                    }
                }
            }
            return taskHandler;
        }
        return null;
    }

    /**
     * Writes a static field, so the interval applies process-wide rather than to this proxy or a
     * single task.
     */
    @Override
    public void setNotifyInterval(int interval)
    {
        FileHelper.notifyInterval = interval;
    }

    /**
     * Tries findTask first and then removedTasks, so listener updates still reach a task that has
     * already left the active maps; an id found in neither is ignored.
     */
    @Override
    public void updateListener(int taskId, int hashCode, DownloadListener listener, f_2 listenerType, boolean iSoatListener)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null)
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard =  localDownloadCache.findTask(taskId);
                if (downLoadCard == null)
                {
                    downLoadCard = localDownloadCache.removedTasks.get(taskId);
                }
                if (downLoadCard != null)
                {
                    downLoadCard.m(hashCode, listener, listenerType, iSoatListener);
                }

            }
    }

    /**
     * Under the cache lock, notifies the listeners of any cached task, updates the stored record,
     * and finally removes the task using the caller's flag.
     */
    @Override
    public void cancelTask(int taskId, boolean paramBoolean) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(taskId);
                // Normally only a running task is looked at; with feature 65536 on, findTask
                // widens the search so tasks in other states are also notified.
                if (downLoadCard == null && FeatureFlags.isEnabled(65536)) {
                    downLoadCard = localDownloadCache.findTask(taskId);
                }
                if (downLoadCard != null) {
                    // The setting defaults to true, so the synchronous StatusHandler call with -4
                    // runs only when the setting is explicitly false; the posted
                    // CancelNotifyRunnable runs in both cases.
                    if (!DownloadSettings.obtain(taskId).optBoolean("fix_on_cancel_call_twice", true)) {
                        new StatusHandler(downLoadCard, localDownloadCache.mainHandler).handleStatus(-4, null, true);
                    }
                    DownloadInfo downloadInfo = downLoadCard.a;
                    // Both listener arrays are taken while the lock is held, so the posted
                    // runnable works with the listeners registered at cancel time.
                    SparseArray<DownloadListener> mainListeners = downLoadCard.h(f_2.MAIN);
                    SparseArray<DownloadListener> notificationListeners = downLoadCard.h(f_2.NOTIFICATION);
                    localDownloadCache.mainHandler.post(new CancelNotifyRunnable(localDownloadCache, mainListeners, downloadInfo, notificationListeners));
                }
                // Runs even when no cached task was found, so the stored record is still updated
                // and removed for tasks that exist only in the database.
                DownloadInfo info = localDownloadCache.database.getDownloadInfo(taskId);
                // With feature 65536 on, q0(-4) is applied to any stored record; otherwise only
                // when isDownloadingStatus accepts the record's E() value.
                if (FeatureFlags.isEnabled(65536)) {
                    if (info != null) {
                        info.q0(-4);
                    }
                } else if (info != null && ViewBindings.isDownloadingStatus(info.E())) {
                    info.q0(-4);
                }
                localDownloadCache.removeTask(taskId, paramBoolean);
            }
        }
    }

    /**
     * When the handler is missing and the task is non-null, the failure is reported through
     * StringBytes.sendError with error 1003, passing E() of task.a or 0 when task.a is null; a
     * null task with no handler does nothing.
     */
    @Override
    public void tryDownload(com.ss.android.socialbase.downloader.model.a_2 task) {
        ServiceHandler downloadServiceHandler = (ServiceHandler)serviceHandler;
        if (downloadServiceHandler != null) {
            downloadServiceHandler.tryDownload(task);
        } else if (task != null) {
            MonitorDepend monitorDepend = task.l;
            DownloadInfo downloadInfo = task.a;
            BaseException exception = new BaseException(1003, "downloadServiceHandler is null");
            DownloadInfo statusInfo = task.a;
            StringBytes.sendError(monitorDepend, downloadInfo, exception, statusInfo != null ? statusInfo.E() : 0);
        }
    }

    /**
     * Delegates without taking the cache lock here, unlike cancelTask, which removes while still
     * holding it.
     */
    @Override
    public void removeTask(int taskId, boolean paramBoolean) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            localDownloadCache.removeTask(taskId, paramBoolean);
        }
    }

    /**
     * Only when the network is connected, scans running tasks and restarts each one whose url is
     * in urlList and for which s0() and then b0() return true; any exception is printed and ends
     * the whole scan.
     */
    @Override
    public void restoreTasksByUrls(List urlList) {
        DownloadCache localDownloadCache = (DownloadCache) cache;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache)
            {
                try{
                    if (DownloadUtils.isNetworkConnected(com.ss.android.socialbase.downloader.downloader.b_2.f())) {
                        for(int index = 0 ; index < localDownloadCache.downloadingTasks.size() ; index++)
                        {
                            int downLoadId = localDownloadCache.downloadingTasks.keyAt(index);
                            com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(downLoadId);

                            if(downLoadCard != null)
                            {
                                DownloadInfo downLoadInfo = downLoadCard.a;
                                if(downLoadInfo != null)
                                {
                                    String url = downLoadInfo.u;

                                    // The ternary calls b0() only when s0() is true, so a task
                                    // with s0() false is skipped without b0() being evaluated.
                                    if(url != null && urlList.contains(url) && (downLoadInfo.s0() ? downLoadInfo.b0() : false))
                                    {
                                        // r0 and t0 are set before startTask runs, while Q0 is set
                                        // only after it returns; resetTaskStatus later clears Q0
                                        // again.
                                        downLoadInfo.r0 = true;
                                        downLoadInfo.t0 = true;
                                        localDownloadCache.startTask(downLoadCard);
                                        downLoadInfo.Q0 = true;
                                        Objects.requireNonNull(com.ss.android.socialbase.downloader.downloader.a_2.o(com.ss.android.socialbase.downloader.downloader.b_2.f()));
                                        Context context = com.ss.android.socialbase.downloader.downloader.b_2.a;
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Needs a live Service behind the handler's weak reference; if it is gone, only a warning is
     * logged and nothing changes.
     */
    @Override
    public void startForeground2(int notificationId, Notification notification) {
        ServiceHandler downloadServiceHandler = (ServiceHandler)serviceHandler;
        if (downloadServiceHandler != null) {
            DefaultServiceHandler defaultHandler = (DefaultServiceHandler)downloadServiceHandler;
            WeakReference<Service> serviceRef = defaultHandler.serviceRef;
            if (serviceRef != null && serviceRef.get() != null) {
                FileHelper.logDebug("c",
                        FileInfoFactory.newBuilder("startForeground  id = ", notificationId, ", service = ").append(defaultHandler.serviceRef.get())
                        .append(",  isServiceAlive = ").append(defaultHandler.serviceAlive).toString());
                try {
                    defaultHandler.serviceRef.get().startForeground(notificationId, notification);
                    // Set only after startForeground returns normally, so an exception leaves the
                    // flag that isServiceForeground reports unchanged.
                    defaultHandler.foreground = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                FileHelper.logWarn("c", "startForeground: downloadService is null, do nothing!");
            }
        }
    }

    /**
     * Derives the id with b_2.j, the same call getTaskIdByUrlAndName uses, so both methods agree
     * on which task a url and save path map to.
     */
    @Override
    public DownloadInfo getDownloadInfo(String downloadUrl, String downloadSavePath)
    {
        return getDownloadInfo(com.ss.android.socialbase.downloader.downloader.b_2.j(downloadUrl, downloadSavePath));
    }

    /**
     * The force argument goes to Service.stopForeground, where true also removes the notification;
     * a missing Service does nothing here and logs nothing.
     */
    @Override
    public void stopForeground2( boolean destroyThreadPool,boolean force) {
        ServiceHandler serviceHandler2 = (ServiceHandler)serviceHandler;
        if (serviceHandler2 != null) {
            DefaultServiceHandler defaultHandler = (DefaultServiceHandler)serviceHandler2;
            WeakReference<Service> serviceRef = defaultHandler.serviceRef;
            if (serviceRef != null && serviceRef.get() != null) {
                FileHelper.logDebug("c",
                        android.support.v4.media.a_2.j("stopForeground  service = ").append(defaultHandler.serviceRef.get())
                        .append(",  isServiceAlive = ").append(defaultHandler.serviceAlive).toString());
                try {
                    // The flag is cleared before stopForeground is called, so it reads false even
                    // if that call throws.
                    defaultHandler.foreground = false;
                    defaultHandler.serviceRef.get().stopForeground(force);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike resumeTask, takes no lock here and passes the caller's notifyImmediately through
     * unchanged.
     */
    @Override
    public void addTaskListener(int taskId, int listenerHashCode, DownloadListener listener, f_2 listenerType, boolean isForceIndependent, boolean notifyImmediately) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            localDownloadCache.addListener(taskId, listenerHashCode, listener, listenerType, isForceIndependent, notifyImmediately);
        }
    }

    @Override
    public void pauseTask(int taskId) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null)
            localDownloadCache.pause(taskId);
    }

    /**
     * Returns null, not an empty list, when the database is absent.
     */
    @Override
    public List getTasksByName(String name)
    {
        DownloadDatabase downloadDabase = (DownloadDatabase)this.database;
        if (downloadDabase != null) {
            return downloadDabase.getTasksByName(name);
        }
        return null;
    }

    /**
     * Mode 0 answers from serviceAlive; any other mode reads the static b_2.O while holding the
     * b_2 class lock so the value is read under that shared monitor.
     */
    @Override
    public boolean isReady()
    {
        if(mode == 0){
            return serviceAlive;
        }else{
            Context context = com.ss.android.socialbase.downloader.downloader.b_2.a;
            boolean ready;
            synchronized (com.ss.android.socialbase.downloader.downloader.b_2.class) {
                ready = com.ss.android.socialbase.downloader.downloader.b_2.O;
            }
            return ready;
        }
    }

    @Override
    public void restartTask(int taskId)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            localDownloadCache.restart(taskId);
        }
    }

    /**
     * Without a cache every task is reported as not resumable.
     */
    @Override
    public boolean canResume(int taskId)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            return localDownloadCache.canResume(taskId);
        }
        return false;
    }

    @Override
    public DownloadInfo getDownloadInfo(int downloadId)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if(localDownloadCache !=null){
           return localDownloadCache.getDownloadInfo(downloadId);
        }
        return null;
    }

    /**
     * Casts and calls without a null check, so it needs init to have supplied a database.
     */
    @Override
    public List getChunks(int taskId)
    {
        return ((DownloadDatabase)database).getChunks(taskId);
    }

    /**
     * A running task has Q0 cleared and is started again through startTask; any other id goes
     * through the cache's restart instead.
     */
    @Override
    public void resetTaskStatus(int taskId) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(taskId);
                if (downLoadCard != null) {
                    DownloadInfo downloadInfo = downLoadCard.a;
                    if (downloadInfo != null) {
                        downloadInfo.Q0 = false;
                    }
                    localDownloadCache.startTask(downLoadCard);
                } else {
                    localDownloadCache.restart(taskId);
                }
            }
        }
    }

    /**
     * Returns 0 both when the cache or the record is missing and when E() itself is 0, so 0 alone
     * does not prove that the task exists.
     */
    @Override
    public int getTaskStatus(int taskId) {
        DownloadCache downloadCache = (DownloadCache)cache;
        if (downloadCache == null) {
            return 0;
        }
        DownloadInfo info = downloadCache.getDownloadInfo(taskId);
        if (info == null) {
            return 0;
        }
        return info.E();
    }

    /**
     * Progress and chunk writes below go straight to the database and do not touch the cached task
     * objects.
     */
    @Override
    public void updateDatabaseProgress(int taskId, int chunkCount, long currentOffset)
    {
        ((DownloadDatabase)this.database).updateDatabaseProgress(taskId, chunkCount, currentOffset);
    }

    @Override
    public void updateChunkProgress(int taskId, int chunkIndex, int chunkCount, long currentOffset)
    {
        ((DownloadDatabase)this.database).updateChunkProgress(taskId, chunkIndex , chunkCount, currentOffset);
    }

    @Override
    public void updateChunkStatus(int taskId, int chunkIndex, int chunkStatus, int lastErrorCode)
    {
        ((DownloadDatabase)this.database).updateChunkStatus(taskId, chunkIndex, chunkStatus , lastErrorCode);
    }

    /**
     * Only a running task with non-null info is changed: U is set to true and the task is passed
     * to startTask again; any other id is silently ignored.
     */
    @Override
    public void markTaskChanged(int taskId) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(taskId);
                if (downLoadCard != null) {
                    DownloadInfo downloadInfo = downLoadCard.a;
                    if (downloadInfo != null) {
                        downloadInfo.U = true;
                        localDownloadCache.startTask(downLoadCard);
                    }
                }
            }
        }
    }

    @Override
    public void saveChunks(int taskId, List chunks)
    {
        ((DownloadDatabase)this.database).saveChunks(taskId, chunks);
    }

    @Override
    public void updateChunks(int taskId, List chunks)
    {
        ((DownloadDatabase)this.database).updateChunks(taskId,chunks);
    }

    @Override
    public void saveChunk(com.ss.android.socialbase.downloader.model.b_2 chunk)
    {
        ((DownloadDatabase)this.database).saveChunk(chunk);
    }

    /**
     * Returns o() for single-chunk tasks and the summed chunk offsets otherwise. For example, with
     * Y = 3 and three stored chunks the offsets are totalled, but if only two chunks are stored
     * the method returns 0 instead.
     */
    @Override
    public long getCurrentBytes(int taskId)
    {
        DownloadDatabase downloadDabase = (DownloadDatabase)this.database;
        if (downloadDabase == null) {
            return 0L;
        }
        DownloadInfo info = downloadDabase.getDownloadInfo(taskId);
        if (info == null) {
            return 0L;
        }
        int chunkCount = info.Y;
        // A Y of 0 or 1 is treated as a single-chunk download and read from the record itself.
        if (chunkCount <= 1) {
            return info.o();
        }
        List<com.ss.android.socialbase.downloader.model.b_2> chunks = ((DownloadDatabase)this.database).getChunks(taskId);
        // The stored chunk count must match Y exactly, so a partial chunk list never yields a
        // partial total.
        if (chunks != null && chunks.size() == chunkCount) {
            return DownloadUtils.getTotalOffset(chunks);
        }
        return 0L;
    }

    /**
     * The result depends only on successTasks holding the id with a non-null a; any other case
     * returns false.
     */
    @Override
    public boolean isDownloadSuccess(int taskId)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        boolean succeeded = false;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.successTasks.get(taskId);
                if (downLoadCard != null && downLoadCard.a != null) {
                    succeeded = true;
                } else {
                    localDownloadCache.database.getDownloadInfo(taskId);
                }
            }
            return succeeded;
        }
        return false;
    }

    /**
     * Read from the process-wide TaskRetryRegistry singleton rather than from the cache or the
     * database, and setTaskFlag writes to the same registry.
     */
    @Override
    public int getTaskRetryCount(int taskId)
    {
        return TaskRetryRegistry.getInstance().getRetryCount(taskId);
    }

    @Override
    public boolean isTaskFinished(int taskId)
    {
        return  ((DownloadDatabase)this.database).isTaskFinished(taskId);
    }

    @Override
    public void setTaskFlag(int taskId, boolean isNeedRetry)
    {
        TaskRetryRegistry.getInstance().setFlag(taskId, isNeedRetry);
    }

    @Override
    public void deleteDatabaseTask(int taskId)
    {
        ((DownloadDatabase)this.database).deleteTask(taskId);
    }

    /**
     * Appends to the shared static list under its lock; null is ignored but duplicates are not, so
     * a listener added twice is called twice by notifyListeners.
     */
    @Override
    public void addDownloadListener(TaskListener downloadTaskListener)
    {
        Context context = com.ss.android.socialbase.downloader.downloader.b_2.a;
        if (downloadTaskListener != null) {
            synchronized (com.ss.android.socialbase.downloader.downloader.b_2.B) {
                ((ArrayList) com.ss.android.socialbase.downloader.downloader.b_2.B).add(downloadTaskListener);
            }
        }
    }

    @Override
    public boolean hasDatabaseRecord(int taskId)
    {
        return ((DownloadDatabase)this.database).hasRecord(taskId);
    }

    /**
     * Only a running task receives the notifier; a waiting or paused id is ignored, even though
     * getTaskNotifier searches all five maps.
     */
    @Override
    public void setTaskNotifier(int taskId, TaskNotifier downLoadTaskNotifier)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if(localDownloadCache != null){
            synchronized (localDownloadCache){
                com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(taskId);
                if (downLoadCard != null) {
                    downLoadCard.i = downLoadTaskNotifier;
                }
            }
        }
    }

    /**
     * Same five-map search order as getDownloadSetting, reading field i; null when the cache is
     * missing or the id is in none of the maps.
     */
    @Override
    public TaskNotifier getTaskNotifier(int paramInt)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        TaskNotifier taskNotifier = null;
        if (localDownloadCache != null){
            synchronized (localDownloadCache) {
               com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.downloadingTasks.get(paramInt);
               if(downLoadCard != null){
                   taskNotifier = downLoadCard.i;
               }else{
                   downLoadCard = localDownloadCache.waitingTasks.get(paramInt);
                   if(downLoadCard != null){
                       taskNotifier = downLoadCard.i;
                   }else{
                       downLoadCard = localDownloadCache.pausedTasks.get(paramInt);
                       if(downLoadCard != null){
                           taskNotifier = downLoadCard.i;
                       }else{
                           downLoadCard = localDownloadCache.successTasks.get(paramInt);
                           if(downLoadCard != null){
                               taskNotifier = downLoadCard.i;
                           }else{
                               downLoadCard = localDownloadCache.failedTasks.get(paramInt);
                               if(downLoadCard != null){
                                   taskNotifier = downLoadCard.i;
                               }
                           }
                       }
                   }
               }
            }
            return taskNotifier;
        }
        return null;
    }

    @Override
    public void closeDatabase()
    {
        ((DownloadDatabase)this.database).close();
    }

    /**
     * Pauses each id from getTaskIds one at a time without holding the cache lock across the loop.
     */
    @Override
    public void pauseAllTasks() {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            for (Integer taskId : (ArrayList<Integer>) (ArrayList) localDownloadCache.getTaskIds()) {
                localDownloadCache.pause(taskId);
            }
        }
    }

    /**
     * Reports the flag that startForeground2 sets and stopForeground2 clears, not whether the
     * handler's service is alive.
     */
    @Override
    public boolean isServiceForeground()
    {
        ServiceHandler downLoadRespond = (ServiceHandler)this.serviceHandler;
        if (downLoadRespond != null) {
            DefaultServiceHandler defaultHandler = (DefaultServiceHandler)downLoadRespond;
            FileHelper.logDebug("c", "isServiceForeground = " + defaultHandler.foreground);
            return defaultHandler.foreground;
        }
        return false;
    }

    @Override
    public List getAllTasks()
    {
        DownloadDatabase downloadDabase = (DownloadDatabase)this.database;
        if (downloadDabase != null) {
            return downloadDabase.getAllTasks();
        }
        return null;
    }

    /**
     * Returns null when the cache is absent or the path is empty; otherwise a new, possibly empty,
     * list of cached records whose getSavePath equals the path exactly.
     */
    @Override
    public List getTasksByDir(String downloadSavePath) {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        ArrayList<DownloadInfo> downloadInfoList = null;
        if (localDownloadCache != null) {
            if (!TextUtils.isEmpty(downloadSavePath)) {
                Iterator iterator = ((ArrayList) localDownloadCache.getTaskIds()).iterator();
                downloadInfoList = new ArrayList<>();
                while (iterator.hasNext()) {
                    DownloadInfo downloadInfo = localDownloadCache.getDownloadInfo((Integer)iterator.next());
                    if (downloadInfo != null && downloadSavePath.equals(downloadInfo.getSavePath()))
                        downloadInfoList.add(downloadInfo);
                }
            }
        }
        return downloadInfoList;
    }

    @Override
    public boolean isDatabaseEmpty()
    {
       return ((DownloadDatabase)this.database).isEmpty();
    }

    /**
     * Id 0 is always false, and only running or paused tasks count; waiting, succeeded and failed
     * tasks are not reported as cached.
     */
    @Override
    public boolean hasTaskInCache(int paramInt)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        boolean inCache = false;
        if (localDownloadCache != null){
            synchronized (localDownloadCache) {
                if (paramInt != 0 && (localDownloadCache.downloadingTasks.get(paramInt) != null || localDownloadCache.pausedTasks.get(paramInt) != null)) {
                    inCache = true;
                }
            }
        }
        return inCache;
    }

    @Override
    public List getStoredTasks(String paramString)
    {
        DownloadDatabase downloadDabase = (DownloadDatabase)this.database;
        if (downloadDabase != null) {
            return downloadDabase.getStoredTasks(paramString);
        }
        return null;
    }

    @Override
    public void saveDownloadInfo(DownloadInfo downloadInfo)
    {
        ((DownloadDatabase)this.database).saveDownloadInfo(downloadInfo);
    }

    @Override
    public boolean isTaskSaved(DownloadInfo downloadInfo)
    {
        return ((DownloadDatabase)this.database).isTaskSaved(downloadInfo);
    }

    /**
     * Scans paused tasks and restarts those whose url is in urlList; the network is checked only
     * when feature 1048576 is on and is assumed ready otherwise.
     */
    @Override
    public void restoreTasks(List urlList)
    {
        DownloadCache localDownloadCache = (DownloadCache)cache;
        if (localDownloadCache != null) {
            synchronized (localDownloadCache) {
                try {
                    boolean networkReady = FeatureFlags.isEnabled(1048576) ? DownloadUtils.isNetworkConnected(com.ss.android.socialbase.downloader.downloader.b_2.f())
                            : true;
                    for (int index = 0; index < localDownloadCache.pausedTasks.size(); index++) {
                        int downLoadId = localDownloadCache.pausedTasks.keyAt(index);
                        com.ss.android.socialbase.downloader.model.a_2 downLoadCard = localDownloadCache.pausedTasks.get(downLoadId);
                        if (downLoadCard != null) {
                            DownloadInfo downLoadInfo = downLoadCard.a;
                            if (downLoadInfo != null) {
                                String url = downLoadInfo.u;
                                // With the feature on and no connection, a task with g true is
                                // skipped while one with g false is still restarted.
                                if (url != null && urlList.contains(url) && (!downLoadInfo.g || networkReady)) {
                                    // Unlike restoreTasksByUrls, Q0 is left untouched and no
                                    // network check gates the whole loop.
                                    downLoadInfo.r0 = true;
                                    downLoadInfo.t0 = true;
                                    localDownloadCache.startTask(downLoadCard);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public List getTasksByTag(String tag)
    {
        DownloadDatabase downloadDabase = (DownloadDatabase)this.database;
        if (downloadDabase != null) {
            return downloadDabase.getTasksByTag(tag);
        }
        return null;
    }

    /**
     * True only when this proxy's serviceAlive and the handler's own serviceAlive are both true;
     * it is a different question from isServiceForeground.
     */
    @Override
    public boolean isForeground()
    {
        boolean initService = this.serviceAlive;
        boolean isForeGround = false;
        if (initService)
        {
           ServiceHandler downLoadRespond = (ServiceHandler)this.serviceHandler;
            if ((downLoadRespond != null) && (((DefaultServiceHandler)downLoadRespond).serviceAlive))
            {
                isForeGround = true;
            }
        }

        return isForeGround;
    }

    /**
     * Asks the cache's database first and falls back to running tasks only when that returns null
     * or an empty list; an empty path returns null.
     */
    @Override
    public List getTasksByDirectory(String paramString)
    {
        DownloadCache localDownloadCache = (DownloadCache)this.cache;
        List downLoadInfoList = null;
        if (localDownloadCache != null) {
            synchronized(localDownloadCache) {
                if (!TextUtils.isEmpty(paramString)) {
                    downLoadInfoList = localDownloadCache.database.getDownloadInfoList(paramString);

                    // fall back to scanning the running tasks when the store has no match
                    if (downLoadInfoList == null || downLoadInfoList.isEmpty()) {
                        // The new list replaces the database result, so a path matching nothing in
                        // either source returns an empty list rather than null.
                        ArrayList matchedList = new ArrayList<>();
                        downLoadInfoList = matchedList;
                        int downLoadSize = localDownloadCache.downloadingTasks.size();
                        for(int i = 0; i < downLoadSize; ++i) {
                            com.ss.android.socialbase.downloader.model.a_2 downLoadInfo = localDownloadCache.downloadingTasks.valueAt(i);
                            if (downLoadInfo != null) {
                                DownloadInfo downLoadInfo1 = downLoadInfo.a;
                                // The fallback matches on field d, not on getSavePath as
                                // getTasksByDir does, so the two methods can disagree for the same
                                // path.
                                if (downLoadInfo1 != null && paramString.equals(downLoadInfo1.d)) {
                                    matchedList.add(downLoadInfo.a);
                                }
                            }
                        }
                    }
                }
            }
            return downLoadInfoList;
        }
        return null;
    }

    @Override
    public int getTaskIdByUrlAndName(String url, String savePath)
    {
       return com.ss.android.socialbase.downloader.downloader.b_2.j(url, savePath);
    }

    /**
     * Asks DownloadUtils.shouldRemove about the record and, when it answers true, removes the
     * task; the boolean returned is that answer, with false for a null record.
     */
    @Override
    public boolean startTask(DownloadInfo downloadInfo){

        if (downloadInfo == null) {
            return false;
        }
        boolean validate = DownloadUtils.shouldRemove(downloadInfo.E(), downloadInfo.e, downloadInfo.b);
        if (validate) {
            // Feature 33554432 removes through removeTask; otherwise the stored record is cleared,
            // ClearTaskRunnable is posted to the main handler and DeleteTaskRunnable is submitted
            // through b_2.r.
            if (FeatureFlags.isEnabled(33554432))
            {
                removeTask(downloadInfo.x(), true);
            }else
            {
                int downloadId = downloadInfo.x();
                DownloadCache localDownloadCache = (DownloadCache)cache;
                if (localDownloadCache != null) {
                    DownloadInfo downloadInfo2 = localDownloadCache.database.getDownloadInfo(downloadId);
                    if (downloadInfo2 != null) {
                        localDownloadCache.clearDownloadInfo(downloadInfo2);
                    }
                    localDownloadCache.mainHandler.post(new ClearTaskRunnable(localDownloadCache, downloadId));
                    com.ss.android.socialbase.downloader.downloader.b_2.r(new DeleteTaskRunnable(localDownloadCache, downloadId, true), false);
                }
            }
        }
        return validate;
    }

    /**
     * Unlike tryDownload, a missing handler is not reported; the task is dropped silently.
     */
    @Override
    public void dispatchTask(com.ss.android.socialbase.downloader.model.a_2 task)
    {
        ServiceHandler downloadServiceHandler = (ServiceHandler)serviceHandler;
        if (downloadServiceHandler != null) {
            downloadServiceHandler.dispatchTask(task);
        }
    }

    /**
     * Copies the listener list under its lock and calls onChanged on the copy, so listeners may
     * add listeners during the callback without disturbing the loop.
     */
    @Override
    public void notifyListeners(int paramInt1, int paramInt2)
    {
        List<TaskListener> listeners;
        synchronized (com.ss.android.socialbase.downloader.downloader.b_2.B) {
            listeners = com.ss.android.socialbase.downloader.downloader.b_2.B;
        }
        if (listeners != null) {
            List<TaskListener> listenerList;
            synchronized (com.ss.android.socialbase.downloader.downloader.b_2.B) {
                listenerList = new ArrayList<>(com.ss.android.socialbase.downloader.downloader.b_2.B);
            }
            for (TaskListener listener : (ArrayList<TaskListener>) (ArrayList) listenerList) {
                if (listener != null) {
                    // The arguments are passed in swapped order: notifyListeners(5, 9) calls
                    // onChanged(9, 5).
                    listener.onChanged(paramInt2, paramInt1);
                }
            }
        }
    }

    /**
     * Writes totalSize into E0 of the record returned by the cache's database; nothing happens
     * without a cache or a record.
     */
    @Override
    public void updateTotalBytes(int paramInt, long totalSize) {
        DownloadCache localDownloadCache = (DownloadCache)this.cache;

        if (localDownloadCache !=null){
            DownloadInfo downloadInfo = localDownloadCache.database.getDownloadInfo(paramInt);
            if(downloadInfo != null){
                downloadInfo.E0 = totalSize;
            }

            SegmentDispatcher segmentDispatcher = DownloadEngine.segmentDispatcher;
            if (segmentDispatcher != null) {
                Segment segment = segmentDispatcher.segments.get(paramInt);
                if (segment != null) {
                    Connection connection = segment.connection;
                    if(connection != null && connection instanceof DefaultConnection){
                        try {
                            DefaultConnection defaultConnection = (DefaultConnection)connection;
                        }catch (Throwable th){
                            th.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Has an empty body, so stopping the service triggers no cleanup through this proxy.
     */
    @Override
    public void onServiceStop()
    {
    }
}
