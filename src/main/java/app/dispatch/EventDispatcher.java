/*
 * Packs two captured objects and an int behind three callback interfaces, so one class can act as
 * a SQL statement function, a list click handler and an analytics listener event. Which casts
 * apply depends only on the method called. apply expects StatementArgs and a Function, and
 * onItemClick expects a FileInfoAdapter and an OnFileClickListener. invoke expects an EventTime
 * plus a payload whose type kind selects. Building an instance with the wrong pair for the method
 * used ends in a ClassCastException.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ws.convert.adapter.FileInfoAdapter;
import com.ws.convert.data.bean.FileInfo;
import com.ws.convert.mvp.view.activity.SelectFileActivity;

import java.util.List;
import java.util.Objects;

public final class EventDispatcher implements Function, ListenerSet.Event, OnItemClickListener {
    public final Object query;
    public final Object converter;
    /**
     * Read only by invoke; apply and onItemClick ignore it.
     */
    public final int kind;

    public EventDispatcher(Object query, Object converter, int kind) {
        this.kind = kind;
        this.query = query;
        this.converter = converter;
    }

    @Override
    public Object apply(Object database) {
        DelegatingOpenHelper.StatementArgs args = (DelegatingOpenHelper.StatementArgs) query;
        Function function = (Function) converter;
        // The program H returns for the SQL text receives every bind argument below, and is then
        // handed to the converter Function, whose return value becomes the result.
        SupportSQLiteProgram statement = ((SupportSQLiteDatabase) database).H(args.sql);

        // Bind arguments are 1-based in SQLite
        for (int i = 0; i < args.bindArgs.size(); i++) {
            int argIndex = i + 1;
            Object argument = args.bindArgs.get(i);
            // Each argument is bound by its runtime type: for example ["a", 5L, null] becomes
            // bindString(1, "a"), bindLong(2, 5), bindNull(3). A value of a type not listed here
            // matches no branch, and its index gets no bind call.
            if (argument == null) {
                statement.bindNull(argIndex);
            } else if (argument instanceof Long) {
                statement.bindLong(argIndex, (Long) argument);
            } else if (argument instanceof Double) {
                statement.bindDouble(argIndex, (Double) argument);
            } else if (argument instanceof String) {
                statement.bindString(argIndex, (String) argument);
            } else if (argument instanceof byte[]) {
                statement.bindBlob(argIndex, (byte[]) argument);
            }
        }

        return function.apply(statement);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseQuickAdapter _this;
        FileInfoAdapter.OnFileClickListener callback;
        FileInfo fileInfo;
        Bundle bundle;

        _this = (FileInfoAdapter) query;
        callback = (FileInfoAdapter.OnFileClickListener) converter;

        int viewType = FileInfoAdapter.VIEW_TYPE;

        // position indexes the adapter's current data list, so it must be below the list's size or
        // get throws IndexOutOfBoundsException.
        fileInfo = (FileInfo) _this.getData().get(position);
        // A null listener makes requireNonNull throw a NullPointerException, and a non-null one
        // that is not a FileSelectionCallback fails the cast with a ClassCastException.
        Objects.requireNonNull((SelectFileActivity.FileSelectionCallback) callback);
        bundle = new Bundle();
        bundle.putParcelable("EXTRA_FILE_INFO", fileInfo);

    }

    @Override
    public void invoke(Object listener) {
        // kind picks both the DefaultAnalyticsCollector static method and the payload cast. For
        // instance, kind 3 casts converter to PlaybackParameters and calls a, while any kind
        // outside 1 to 6, including 0, falls to Q with converter cast to Exception.
        switch (kind) {
            case 1: DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) query, (MediaMetadata) converter, (AnalyticsListener) listener);
            break; case 2: DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) query, (TracksInfo) converter, (AnalyticsListener) listener);
            break; case 3: DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) query, (PlaybackParameters) converter, (AnalyticsListener) listener);
            break; case 4: DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) query, (MediaLoadData) converter, (AnalyticsListener) listener);
            break; case 5: DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) query, (Metadata) converter, (AnalyticsListener) listener);
            break; case 6: DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) query, (List) converter, (AnalyticsListener) listener);
            break; default: DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) query, (Exception) converter, (AnalyticsListener) listener);

        }
    }

}
