/*
 * One callback class serving several unrelated library hooks. Its two stored arguments mean
 * different things depending on which interface method runs. For the database function they are an
 * SQL string and its argument array. For a list item click they are an adapter and its selection
 * listener. For player event dispatch they are an event time plus payload, or a collector plus
 * player. Every method casts the stored arguments without checks, so each instance must be built
 * with types matching the method that will call it.
 */
package app.dispatch;

import android.view.View;

import androidx.arch.core.util.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.ws.convert.adapter.FolderInfoAndFileInfoAdapter;
import com.ws.convert.data.bean.FolderInfoAndFileInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ActionCallback implements
        Function, ListenerSet.Event, ListenerSet.IterationFinishedEvent, OnItemClickListener {

    /**
     * First stored argument; its real type is fixed only by which interface method later uses it.
     */
    public final Object target;
    public final Object cls;
    /**
     * Read only by the single-argument invoke; every value other than 1, 2 and 4 reaches the
     * default branch.
     */
    public final int id;

    public ActionCallback(Object target, Object cls, int id) {
        this.id = id;
        this.target = target;
        this.cls = cls;
    }

    @Override
    public Object apply(Object o) {
        // Casts the input to a database, calls O with the stored string and Object array, and
        // always returns null.
        SupportSQLiteDatabase ssdb = (SupportSQLiteDatabase) o;
        ssdb.O((String) target, (Object[]) cls);
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FolderInfoAndFileInfoAdapter fiafiAdapter = (FolderInfoAndFileInfoAdapter) target;
        FolderInfoAndFileInfoAdapter.SelectionListener selectionListener = (FolderInfoAndFileInfoAdapter.SelectionListener) cls;
        // position indexes the adapter's data list directly, so it must lie within that list's
        // bounds.
        FolderInfoAndFileInfo info = (FolderInfoAndFileInfo) fiafiAdapter.getData().get(position);
        // Outside select mode a click opens the folder or file, and an entry that is neither is
        // ignored. In select mode the click flips the checked flag and writes the entry back at
        // the same position.
        if (!fiafiAdapter.selectMode) {
            if (info.isFolderInfo()) {
                selectionListener.onFolderClick(info.getFolderInfo());
            } else if (info.isFileInfo()) {
                selectionListener.onFileClick(info.getFileInfo());
            }
        } else {
            info.setChecked(!info.isChecked());
            fiafiAdapter.setData(position, info);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Example: id 2 passes the event time and DecoderCounters to b0, while id 3 or 0 takes the
        // default branch and casts cls to MediaLoadData.
        switch (id) {
            case 1: DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) target, (VideoSize) cls, (AnalyticsListener) listener); return;
            case 2: DefaultAnalyticsCollector.b0((AnalyticsListener.EventTime) target, (DecoderCounters) cls, (AnalyticsListener) listener); return;
            case 4: DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) target, (Player.Commands) cls, (AnalyticsListener) listener); return;
            default: DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) target, (MediaLoadData) cls, (AnalyticsListener) listener); return;
        }
    }

    @Override
    public void invoke(Object listener, FlagSet f) {
        // Ignores id: it always forwards the collector, player, listener and flag set to f0.
        DefaultAnalyticsCollector.f0((DefaultAnalyticsCollector) target, (Player) cls, (AnalyticsListener) listener, f);
    }
}
