/*
 * Runnable that performs a saved call later, choosing it by the kind fixed at construction. Kind 0
 * passes an SqlQuery's SQL and a ListHolder's items to the owner's field's method. Every other
 * kind passes a Format and a DecoderReuseEvaluation to the ExoPlayer video dispatcher's static
 * method.
 */
package app.dispatch;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import app.support.SqlQuery;

public final class VideoEventRunnable implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types that kind casts them to in run().
     */
    public VideoEventRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                androidx.room.b_2 owner1 = (androidx.room.b_2) owner;
                SqlQuery statement = (SqlQuery) first;
                ListHolder holder = (ListHolder) second;
                owner1.a.a(statement.getSql(), holder.items);
                break;
            // Any kind other than 0 is treated as a video input-format event.
            default:
                VideoRendererEventListener.EventDispatcher dispatcher =
                        (VideoRendererEventListener.EventDispatcher) owner;
                Format format = (Format) first;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) second;
                VideoRendererEventListener.EventDispatcher.i(dispatcher, format, evaluation);
                break;
        }
    }
}
