/*
 * Runnable that saves a call and performs it later, choosing it by the kind fixed at construction.
 * Kinds 0 and 1 pass a SQL string and a list of objects to the two-argument method reached through
 * the owner's field. They differ only in where those come from. Every other kind passes a listener
 * and MediaLoadData to the ExoPlayer dispatcher's static method.
 */
package app.dispatch;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.List;

import app.support.SqlQuery;

public final class MediaEventRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * kind is the last argument, not the first. first and second must match the types that kind
     * casts them to in run(), or run() throws ClassCastException.
     */
    public MediaEventRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Kind 0 takes the SQL text from an SqlQuery and the values from a ListHolder's
                // items.
                androidx.room.b_2 owner1 = (androidx.room.b_2) owner;
                SqlQuery statement = (SqlQuery) first;
                ListHolder holder = (ListHolder) second;
                owner1.a.a(statement.getSql(), holder.items);
                break;
            // Kind 1 takes the same two values directly, as a String and a List.
            case 1:
                androidx.room.b_2 owner2 = (androidx.room.b_2) owner;
                String sql = (String) first;
                List<Object> bindings = (List<Object>) second;
                owner2.a.a(sql, bindings);
                break;
            // Any kind other than 0 or 1 lands here, so an unexpected kind is treated as a media
            // event.
            default:
                MediaSourceEventListener.EventDispatcher dispatcher =
                        (MediaSourceEventListener.EventDispatcher) owner;
                MediaSourceEventListener listener = (MediaSourceEventListener) first;
                MediaLoadData data = (MediaLoadData) second;
                MediaSourceEventListener.EventDispatcher.d(dispatcher, listener, data);
                break;
        }
    }
}
