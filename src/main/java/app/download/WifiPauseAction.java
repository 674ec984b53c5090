/*
 * Handles the two answers to a pause-on-wifi confirmation for one download id. Both answers clear
 * the shared pending dialog, look the download up through the downloader built from the app
 * context, and end by handing statParams to the listener given at construction. Confirming writes
 * a pause_reserve_on_wifi entry on the download and passes it to ResumeScheduler before logging a
 * confirm event. Cancelling calls one method on the download and logs a cancel event.
 */
package app.download;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import app.confirm.ConfirmCallback;
import app.event.EventLogger;
import app.global.DialogHolder;
import app.listener.PauseListener;
import app.model.EventParams;
import app.scheduler.ResumeScheduler;

public final class WifiPauseAction implements ConfirmCallback {
    public final EventParams statParams;
    public final PauseListener callback;
    public final int downloadId;

    public WifiPauseAction(int downloadId, EventParams statParams, PauseListener callback) {
        this.downloadId = downloadId;
        this.statParams = statParams;
        this.callback = callback;
    }

    @Override
    public void confirmWifiPause() {
        DialogHolder.pendingDialog = null;
        Context context = ConfigLoader.getContext();
        com.ss.android.socialbase.downloader.downloader.a_2 downloader =
                com.ss.android.socialbase.downloader.downloader.a_2.o(context);
        DownloadInfo downloadInfo = downloader.c(downloadId);
        // When no download has this id, the entry, the scheduling and the confirm event are all
        // skipped, but the listener below is still called.
        if (downloadInfo != null) {
            downloadInfo.i();
            try {
                // Any exception from storing 3 under this key or from the next call is swallowed,
                // so scheduling and logging still run.
                downloadInfo.L0.put("pause_reserve_on_wifi", 3);
                downloadInfo.z0();
            } catch (Exception ignore) {}
            ResumeScheduler impl = ResumeScheduler.getInstance();
            impl.schedule(downloadInfo);

            String EVENT_NAME_WIFI_PAUSE_CONFIRM = "pause_reserve_wifi_confirm";
            EventLogger instance = EventLogger.Holder.INSTANCE;
            instance.logEvent(null, EVENT_NAME_WIFI_PAUSE_CONFIRM, null, statParams);
        }

        PauseListener impl = callback;
        EventParams params = statParams;
        // The listener must be a PauseReserveHandler.ResultListener; any other PauseListener makes
        // this cast throw ClassCastException.
        PauseReserveHandler.ResultListener callback = (PauseReserveHandler.ResultListener) impl;
        callback.onPauseHandled(params);
    }

    @Override
    public void cancelWifiPause() {
        DialogHolder.pendingDialog = null;
        Context context = ConfigLoader.getContext();
        com.ss.android.socialbase.downloader.downloader.a_2 downloader =
                com.ss.android.socialbase.downloader.downloader.a_2.o(context);
        DownloadInfo downloadInfo = downloader.c(downloadId);
        if (downloadInfo != null) {
            downloadInfo.t0();
        }
        // Unlike the confirm path, this event is logged even when the download was not found.
        String EVENT_NAME_WIFI_PAUSE_CANCEL = "pause_reserve_wifi_cancel";
        EventLogger instance = EventLogger.Holder.INSTANCE;
        instance.logEvent(null, EVENT_NAME_WIFI_PAUSE_CANCEL, null, statParams);

        PauseListener impl = callback;
        EventParams params = statParams;
        PauseReserveHandler.ResultListener callback = (PauseReserveHandler.ResultListener) impl;
        callback.onPauseHandled(params);
    }
}
