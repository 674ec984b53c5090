/*
 * Works like the dispatcher class: eighteen preset instances, each with an id, implement several
 * player and database library interfaces at once. fromBundle, apply and createExtractors switch on
 * id to choose a bundle decoder, a database accessor or an extractor set. The HLS and chunk
 * extractor factories, the ID3 frame predicate and the listener event ignore id and forward their
 * arguments to one fixed call. Each switch sends unlisted ids to its default branch, so one
 * instance gives a defined result for every interface it implements.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.List;
import java.util.Map;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MultiFactory implements
        Function, Bundleable.Creator, ListenerSet.Event, ExtractorsFactory, Id3Decoder.FramePredicate,
        ChunkExtractor.Factory, HlsExtractorFactory {

    /**
     * Constants for ids 0 to 17; the id value, not the constant name, decides which branch each
     * switching method takes.
     */
    public static final MultiFactory INSTANCE_0 = new MultiFactory(0);
    public static final MultiFactory INSTANCE_1 = new MultiFactory(1);
    public static final MultiFactory INSTANCE_2 = new MultiFactory(2);
    public static final MultiFactory INSTANCE_3 = new MultiFactory(3);
    public static final MultiFactory INSTANCE_4 = new MultiFactory(4);
    public static final MultiFactory INSTANCE_5 = new MultiFactory(5);
    public static final MultiFactory INSTANCE_6 = new MultiFactory(6);
    public static final MultiFactory INSTANCE_7 = new MultiFactory(7);
    public static final MultiFactory INSTANCE_8 = new MultiFactory(8);
    public static final MultiFactory INSTANCE_9 = new MultiFactory(9);
    public static final MultiFactory INSTANCE_10 = new MultiFactory(10);
    public static final MultiFactory INSTANCE_11 = new MultiFactory(11);
    public static final MultiFactory INSTANCE_12 = new MultiFactory(12);
    public static final MultiFactory INSTANCE_13 = new MultiFactory(13);
    public static final MultiFactory INSTANCE_14 = new MultiFactory(14);
    public static final MultiFactory INSTANCE_15 = new MultiFactory(15);
    public static final MultiFactory INSTANCE_16 = new MultiFactory(16);
    public static final MultiFactory INSTANCE_17 = new MultiFactory(17);

    public final int id;

    public MultiFactory(int id) {
        this.id = id;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Example: INSTANCE_6 builds a PlaybackException from the bundle, while ids 0, 1, 3 and
        // any id from 10 up decode AudioAttributes.
        switch (id) {
            case 2: return ExoPlaybackException.a(bundle);
            case 4: return Format.a(bundle);
            case 5: return MediaItem.ClippingConfiguration.a(bundle);
            // Unlike the other branches this one calls a constructor rather than a static decoder,
            // so every call returns a new object.
            case 6: return new PlaybackException(bundle);
            case 7: return Player.PositionInfo.a(bundle);
            case 8: return Timeline.Period.a(bundle);
            case 9: return TracksInfo.TrackGroupInfo.a(bundle);
            default: return AudioAttributes.a(bundle);
        }
    }

    @Override
    public Object apply(Object it) {
        // Only id 0 calls a0; every other id, including ids chosen for other interfaces, calls c0
        // on the database.
        switch (id) {
            case 0: return ((SupportSQLiteDatabase) it).a0();
            default: return ((SupportSQLiteDatabase) it).c0();
        }
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(
            Uri playlistUrl,
            Format playlistFormat,
            List<Format> muxedCaptionFormats,
            TimestampAdjuster timestampAdjuster,
            Map<String, List<String>> responseHeaders,
            ExtractorInput sniffingExtractorInput,
            PlayerId playerId) {
        // Ignores id and passes all seven arguments, in the same order, to the static a on the
        // media-parser chunk extractor.
        return MediaParserHlsMediaChunkExtractor.a(
                playlistUrl,
                playlistFormat,
                muxedCaptionFormats,
                timestampAdjuster,
                responseHeaders,
                sniffingExtractorInput,
                playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        // Example: INSTANCE_12 yields fragmented MP4 extractors, while ids 0 to 10 and 14 upward
        // all fall to the TS branch.
        switch (id) {
            case 11: return MatroskaExtractor.a();
            case 12: return FragmentedMp4Extractor.a();
            case 13: return Ac4Extractor.a();
            default: return TsExtractor.a();
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(
            int primaryTrackType,
            Format representationFormat,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            TrackOutput additionalPlayerEmsgTrackOutput,
            PlayerId playerId) {
        // Ignores id and forwards the six arguments, in order, to the bundled chunk extractor's
        // static a.
        return BundledChunkExtractor.a(
                primaryTrackType,
                representationFormat,
                enableEventMessageTrack,
                closedCaptionFormats,
                additionalPlayerEmsgTrackOutput,
                playerId);
    }

    @Override
    public boolean evaluate(int majorVersion, int minorVersion, int tagSizeHintBytes, int tagTitle, int id) {
        // The last parameter shadows the id field, so the predicate forwards the caller's frame
        // id, not this instance's selector.
        return Id3Decoder.a(majorVersion, minorVersion, tagSizeHintBytes, tagTitle, id);
    }

    /**
     * Ignores id: the argument must be a player listener, and onSeekProcessed is called on it.
     */
    @Override
    public void invoke(Object it) {
        ((Player.Listener) it).onSeekProcessed();
    }
}
