/*
 * One stateless class standing in for many single-method player and database library interfaces.
 * Its nineteen preset instances differ only in id. Only apply, createExtractors and fromBundle
 * switch on id, picking the database call, extractor set or bundle decoder. The other methods
 * ignore id and forward to one fixed call, so every instance behaves the same for them. The only
 * field is final and the instances are static constants, so the same object can be handed out
 * repeatedly.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MultiDispatcher implements
        Function, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory, Id3Decoder.FramePredicate,
        Bundleable.Creator, HlsPlaylistTracker.Factory, CacheKeyFactory {

    /**
     * Ids 0 to 18 each get one constant; callers pick the constant whose id selects the branch
     * they need, and ids missing from a switch take its default branch.
     */
    public static final MultiDispatcher INSTANCE_0 = new MultiDispatcher(0);
    public static final MultiDispatcher INSTANCE_1 = new MultiDispatcher(1);
    public static final MultiDispatcher INSTANCE_2 = new MultiDispatcher(2);
    public static final MultiDispatcher INSTANCE_3 = new MultiDispatcher(3);
    public static final MultiDispatcher INSTANCE_4 = new MultiDispatcher(4);
    public static final MultiDispatcher INSTANCE_5 = new MultiDispatcher(5);
    public static final MultiDispatcher INSTANCE_6 = new MultiDispatcher(6);
    public static final MultiDispatcher INSTANCE_7 = new MultiDispatcher(7);
    public static final MultiDispatcher INSTANCE_8 = new MultiDispatcher(8);
    public static final MultiDispatcher INSTANCE_9 = new MultiDispatcher(9);
    public static final MultiDispatcher INSTANCE_10 = new MultiDispatcher(10);
    public static final MultiDispatcher INSTANCE_11 = new MultiDispatcher(11);
    public static final MultiDispatcher INSTANCE_12 = new MultiDispatcher(12);
    public static final MultiDispatcher INSTANCE_13 = new MultiDispatcher(13);
    public static final MultiDispatcher INSTANCE_14 = new MultiDispatcher(14);
    public static final MultiDispatcher INSTANCE_15 = new MultiDispatcher(15);
    public static final MultiDispatcher INSTANCE_16 = new MultiDispatcher(16);
    public static final MultiDispatcher INSTANCE_17 = new MultiDispatcher(17);
    public static final MultiDispatcher INSTANCE_18 = new MultiDispatcher(18);

    public final int id;

    public MultiDispatcher(int id) {
        this.id = id;
    }

    /**
     * Ignores id: the argument must be a DRM event dispatcher, and drmKeysLoaded is called on it.
     */
    @Override
    public void accept(Object o) {
        ((DrmSessionEventListener.EventDispatcher) o).drmKeysLoaded();
    }

    @Override
    public Object apply(Object o) {
        // Example: INSTANCE_2 returns the database path. INSTANCE_5, or any id above 2, casts the
        // input to a statement and returns G's result, so passing a database there throws
        // ClassCastException. Id 0 still performs the cast before returning null.
        switch (id) {
            case 0: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) o;
                return null;
            }
            case 1: return ((SupportSQLiteDatabase) o).C();
            case 2: return ((SupportSQLiteDatabase) o).getPath();
            default: return ((SupportSQLiteStatement) o).G();
        }
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Ignores id and delegates to the static c helper on CacheKeyFactory.
        return CacheKeyFactory.c(dataSpec);
    }

    @Override
    public Extractor[] createExtractors() {
        // Example: INSTANCE_7 yields FLV extractors, while id 8 and every id outside 6, 7, 9 and
        // 10 fall to the PS branch.
        switch (id) {
            case 6: return AmrExtractor.a();
            case 7: return FlvExtractor.a();
            case 9: return Mp4Extractor.b();
            case 10: return Ac3Extractor.a();
            default: return PsExtractor.a();
        }
    }

    @Override
    public HlsPlaylistTracker createTracker(
            HlsDataSourceFactory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory) {
        // Builds a new tracker on each call, passing the three factories through unchanged; id
        // plays no part.
        return new DefaultHlsPlaylistTracker(
                dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
    }

    @Override
    public boolean evaluate(int majorVersion, int minorVersion, int tagSizeHintBytes, int tagTitle, int id) {
        // Ignores the selector: the fifth parameter shadows the id field, so the value forwarded
        // is the caller's frame id, not this instance's id.
        return Mp3Extractor.b(majorVersion, minorVersion, tagSizeHintBytes, tagTitle, id);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Example: INSTANCE_15 decodes a Cue, while ids 14, 16, 18 and all others outside 12, 13,
        // 15 and 17 decode a VideoSize.
        switch (id) {
            case 12: return TrackGroup.a(bundle);
            case 13: return AdPlaybackState.AdGroup.a(bundle);
            case 15: return Cue.a(bundle);
            case 17: return ColorInfo.a(bundle);
            default: return VideoSize.a(bundle);
        }
    }

    @Override
    public void release() {
        // Ignores id and calls the static b on the session reference interface.
        DrmSessionManager.DrmSessionReference.b();
    }
}
