/*
 * Checks the FFmpeg argument strings that ViewBindings builds for audio, video and image
 * conversions, matching substrings rather than whole strings. It also checks the progress
 * percentage computed from the time done and the source duration. origin() makes an OriginFileInfo
 * with only a path set, which together with the output file and format is all the builders get.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.VideoFormat;

import java.io.File;

import org.junit.Test;

/** The FFmpeg command of each kind of conversion asks for the codec and options of its format. */
public class ViewBindingsTest {
    private static OriginFileInfo origin(String path) {
        OriginFileInfo origin = new OriginFileInfo();
        origin.setPath(path);
        return origin;
    }

    @Test
    public void commandsHoldTheFormatsCodecs() {
        String audio = ViewBindings.buildAudioCommand(origin("/in/a b.wav"), new File("/out/a.mp3"), AudioFormat.MP3);
        // The space in "a b.wav" shows that input paths are quoted; -y overwrites the output and
        // -vn drops any video stream.
        assertTrue(audio, audio.startsWith("-y -i \"/in/a b.wav\" -vn -c:a libmp3lame"));
        assertTrue(audio, audio.endsWith("\"/out/a.mp3\""));
        assertTrue(ViewBindings.buildAudioCommand(origin("/in/a.mp3"), new File("/out/a.flac"), AudioFormat.FLAC).contains("-c:a flac"));

        String video = ViewBindings.buildVideoCommand(origin("/in/v.avi"), new File("/out/v.mp4"), VideoFormat.MP4);
        assertTrue(video, video.contains("-c:v libx264") && video.contains("-c:a aac"));
        String gif = ViewBindings.buildVideoCommand(origin("/in/v.mp4"), new File("/out/v.gif"), VideoFormat.GIF);
        // A GIF gets no audio (-an) and its colours come from the palettegen and paletteuse filter
        // pair.
        assertTrue(gif, gif.contains("-an") && gif.contains("palettegen") && gif.contains("paletteuse"));
        assertTrue(ViewBindings.buildVideoCommand(origin("/in/v.mp4"), new File("/out/v.avi"), VideoFormat.AVI).contains("-c:v mpeg4"));

        String image = ViewBindings.buildImageCommand(origin("/in/p.png"), new File("/out/p.webp"));
        // An image command takes a single frame; the codec and options follow the output's
        // extension, libwebp for .webp and -q:v 2 for .jpg.
        assertTrue(image, image.contains("-frames:v 1") && image.contains("-c:v libwebp"));
        assertTrue(ViewBindings.buildImageCommand(origin("/in/p.png"), new File("/out/p.jpg")).contains("-q:v 2"));
    }

    @Test
    public void progressIsThePartOfTheSourceDurationDone() {
        // 1500 of 3000 gives 50, 4000 of 3000 is capped at 100, and a total of 0 gives 0 instead
        // of dividing by zero.
        assertEquals(50, ViewBindings.calculateProgress(1500.0, 3000));
        assertEquals(100, ViewBindings.calculateProgress(4000.0, 3000));
        assertEquals(0, ViewBindings.calculateProgress(1500.0, 0));
    }
}
