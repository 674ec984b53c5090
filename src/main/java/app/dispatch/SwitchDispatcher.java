/*
 * Implements six unrelated callback interfaces in one class and tells its shared instances apart
 * by selector. accept, createExtractors and fromBundle switch on selector, and each has a default
 * branch that every unmatched value reaches. apply, createProgressiveMediaExtractor and invoke
 * behave the same for every instance.
 */
package app.dispatch;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class SwitchDispatcher
        implements Function,
        Bundleable.Creator,
        ListenerSet.IterationFinishedEvent,
        Consumer,
        ExtractorsFactory,
        ChunkExtractor.Factory {
    /**
     * The selector decides the branch taken, not the constant's name. WAV_EXTRACTOR (0) and the
     * FALLBACK constants (15 to 17) match no case anywhere, so the default branches give them
     * drmKeysRestored, WavExtractor.a and AdPlaybackState.a.
     */
    public static final SwitchDispatcher WAV_EXTRACTOR = new SwitchDispatcher(0);
    public static final SwitchDispatcher HEART_RATING = new SwitchDispatcher(1);
    public static final SwitchDispatcher LIVE_CONFIGURATION = new SwitchDispatcher(2);
    public static final SwitchDispatcher PLAYBACK_PARAMETERS = new SwitchDispatcher(3);
    public static final SwitchDispatcher RATING = new SwitchDispatcher(4);
    public static final SwitchDispatcher THUMB_RATING = new SwitchDispatcher(5);
    public static final SwitchDispatcher WINDOW = new SwitchDispatcher(6);
    public static final SwitchDispatcher AD_PLAYBACK_STATE = new SwitchDispatcher(7);
    public static final SwitchDispatcher DRM_KEYS_REMOVED = new SwitchDispatcher(8);
    public static final SwitchDispatcher DRM_KEYS_RESTORED = new SwitchDispatcher(9);
    public static final SwitchDispatcher DEFAULT_EXTRACTORS = new SwitchDispatcher(10);
    public static final SwitchDispatcher FLAC_EXTRACTOR = new SwitchDispatcher(11);
    public static final SwitchDispatcher MP3_EXTRACTOR = new SwitchDispatcher(12);
    public static final SwitchDispatcher OGG_EXTRACTOR = new SwitchDispatcher(13);
    public static final SwitchDispatcher ADTS_EXTRACTOR = new SwitchDispatcher(14);
    public static final SwitchDispatcher FALLBACK_A = new SwitchDispatcher(15);
    public static final SwitchDispatcher FALLBACK_B = new SwitchDispatcher(16);
    public static final SwitchDispatcher FALLBACK_C = new SwitchDispatcher(17);
    /**
     * Fixed per instance; read only by accept, createExtractors and fromBundle.
     */
    public final int selector;

    public SwitchDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public void accept(Object target) {
        switch (selector) {
            // For example, DRM_KEYS_REMOVED.accept(d) calls d.drmKeysRemoved(). Any other
            // instance, including DRM_KEYS_RESTORED with 9 and HEART_RATING, reaches
            // d.drmKeysRestored() through the default branch.
            case 8: ((DrmSessionEventListener.EventDispatcher) target).drmKeysRemoved();
            break; default: ((DrmSessionEventListener.EventDispatcher) target).drmKeysRestored();
        }
    }

    @Override
    public Object apply(Object input) {
        // Returns whatever h0 gives for the statement and binds nothing itself. Its types fit the
        // converter Function that EventDispatcher.apply calls with a statement it has already
        // bound.
        return ((SupportSQLiteStatement) input).h0();
    }

    @Override
    public Extractor[] createExtractors() {
        // Selectors 10 to 14 pick their extractor; every other value, including the rating and DRM
        // constants, falls to WavExtractor.a.
        switch (selector) {
            case 10: return ExtractorsFactory.a();
            case 11: return FlacExtractor.a();
            case 12: return Mp3Extractor.a();
            case 13: return OggExtractor.a();
            case 14: return AdtsExtractor.a();
            default: return WavExtractor.a();
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(
            int primaryTrackType,
            Format representationFormat,
            boolean enableEventMessageTrack,
            List closedCaptionFormats,
            TrackOutput playerEmsgTrackOutput,
            PlayerId playerId
    ) {
        // Ignores selector, so every instance forwards the six arguments unchanged to
        // MediaParserChunkExtractor.a.
        return MediaParserChunkExtractor.a(primaryTrackType, representationFormat, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Selectors 1 to 6 choose the type rebuilt from the bundle. Everything else goes to
        // AdPlaybackState.a: 7, and also 0 and 8 to 17.
        switch (selector) {
            case 1: return HeartRating.b(bundle);
            case 2: return MediaItem.LiveConfiguration.a(bundle);
            case 3: return PlaybackParameters.a(bundle);
            case 4: return Rating.a(bundle);
            case 5: return ThumbRating.b(bundle);
            case 6: return Timeline.Window.a(bundle);
            default: return AdPlaybackState.a(bundle);
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Same for every selector: the listener and the flags go straight to g0.
        DefaultAnalyticsCollector.g0((AnalyticsListener) listener, flags);
    }

}
