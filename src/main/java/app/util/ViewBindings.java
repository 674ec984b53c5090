/*
 * Turns a chosen output format into an FFmpeg argument string and helps report a running session.
 * Each build method picks an option string by format and passes it to command, which places it
 * between the input and output paths. calculateProgress turns a session's time into a percentage,
 * and notNull and printLog shape the log output.
 */
package app.util;

import com.arthenica.ffmpegkit.Log;
import com.blankj.utilcode.util.LogUtils;
import com.ws.convert.data.bean.AudioFormat;
import com.ws.convert.data.bean.ImageFormat;
import com.ws.convert.data.bean.OriginFileInfo;
import com.ws.convert.data.bean.VideoFormat;

import java.io.File;

/**
 * The FFmpeg commands of the conversions, their progress and their log. A command reads
 * -y -i "source" options "output": the output is overwritten, both paths are quoted.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Converts the audio of origin into output, encoded as format asks. APE has no encoder in
     * FFmpeg and AMR needs libopencore_amrnb (in ffmpeg-kit, not in every FFmpeg build); where
     * the encoder is missing the session fails.
     */
    public static String buildAudioCommand(OriginFileInfo origin, File output, AudioFormat format) {
        return command(origin, output, audioOptions(format));
    }

    /**
     * Converts the video of origin into output, in the codecs of format's container.
     */
    public static String buildVideoCommand(OriginFileInfo origin, File output, VideoFormat format) {
        return command(origin, output, videoOptions(format));
    }

    /**
     * Converts the image of origin into output; the format follows from output's extension.
     */
    public static String buildImageCommand(OriginFileInfo origin, File output) {
        // The image format comes from output's extension, so output must already carry one, e.g.
        // photo.webp selects the WEBP options.
        return command(origin, output, imageOptions(ImageFormat.getImageFormat(FileHelper.getExtension(output))));
    }

    /**
     * Percent done, 0 to 100, from the time reached in the output (Statistics.getTime(), in ms)
     * and the source's duration in ms. An unknown duration gives 0.
     */
    public static int calculateProgress(double time, long duration) {
        if (duration <= 0) {
            return 0;
        }
        // Example: time 4500 with duration 9000 gives 50. A time past the end is held at 100 and a
        // negative one at 0.
        return (int) Math.max(0, Math.min(100, time * 100 / duration));
    }

    /**
     * prefix + value, or "" for a null value; for a session's fail stack trace in a log line.
     */
    public static String notNull(String value, String prefix) {
        return value == null ? "" : prefix + value;
    }

    /**
     * Writes a line of FFmpeg's log to the debug log.
     */
    public static void printLog(Log log) {
        LogUtils.dTag("ffmpeg-kit", log.getMessage());
    }

    private static String command(OriginFileInfo origin, File output, String options) {
        // Example: source /a/in.mov, options -an and output /t/out.mp4 give -y -i "/a/in.mov" -an
        // "/t/out.mp4".
        return "-y -i \"" + origin.getPath() + "\" " + options + " \"" + output.getPath() + "\"";
    }

    private static String audioOptions(AudioFormat format) {
        switch (format) {
            case MP3:
                // -vn drops any video stream, such as embedded cover art, so only audio goes into
                // the output.
                return "-vn -c:a libmp3lame -b:a 192k";
            case AAC:
            case M4A:
                return "-vn -c:a aac -b:a 192k";
            case M4R:
                // -f ipod names the muxer outright instead of leaving the choice to the output
                // extension.
                return "-vn -c:a aac -b:a 192k -f ipod";
            case WAV:
                return "-vn -c:a pcm_s16le";
            case FLAC:
                return "-vn -c:a flac";
            case OGG:
                return "-vn -c:a libvorbis -q:a 5";
            case WMA:
                return "-vn -c:a wmav2 -b:a 192k";
            case AIFF:
                return "-vn -c:a pcm_s16be";
            case MP2:
                return "-vn -c:a mp2 -b:a 192k -ar 44100";
            case AMR:
                // AMR-NB takes only mono at 8000 Hz, and 12.2k is its highest mode.
                return "-vn -c:a libopencore_amrnb -b:a 12.2k -ar 8000 -ac 1";
            case ALAC:
                return "-vn -c:a alac -f ipod";
            case CAF:
                return "-vn -c:a alac";
            default:
                // Other formats keep only -vn and let FFmpeg pick the encoder from the output's
                // extension.
                return "-vn";
        }
    }

    private static String videoOptions(VideoFormat format) {
        switch (format) {
            case MP4:
            case MOV:
            case M4V:
                // yuv420p keeps H.264 playable on common players. +faststart moves the index to
                // the start of the file so playback can begin before the whole file is read.
                return "-c:v libx264 -pix_fmt yuv420p -c:a aac -movflags +faststart";
            case MKV:
            case TS:
                return "-c:v libx264 -pix_fmt yuv420p -c:a aac";
            case MTS:
                return "-c:v libx264 -pix_fmt yuv420p -c:a ac3";
            case FLV:
                return "-c:v libx264 -pix_fmt yuv420p -c:a aac -ar 44100";
            case TGP:
            case TG2:
                // Limits H.264 to the baseline profile, which the simple decoders that 3GP targets
                // can play.
                return "-c:v libx264 -profile:v baseline -pix_fmt yuv420p -c:a aac";
            case WMV:
            case ASF:
                return "-c:v wmv2 -q:v 3 -c:a wmav2 -b:a 192k";
            case AVI:
                return "-c:v mpeg4 -vtag xvid -q:v 3 -c:a libmp3lame -b:a 192k";
            case MPEG:
            case MPG:
                // -r 25 gives mpeg2video a standard frame rate that it accepts.
                return "-c:v mpeg2video -q:v 3 -r 25 -c:a mp2 -b:a 192k -ar 44100";
            case VOB:
                // -f vob selects the DVD program stream muxer, here with 48000 Hz AC-3 audio.
                return "-c:v mpeg2video -q:v 3 -r 25 -c:a ac3 -b:a 192k -ar 48000 -f vob";
            case SWF:
                return "-c:v flv -q:v 3 -c:a libmp3lame -b:a 128k -ar 44100";
            // -an drops audio, which a GIF cannot hold. The escaped comma keeps min(480,iw) as one
            // argument inside the filter graph, -2 keeps the aspect ratio with an even height, and
            // -loop 0 repeats the animation forever.
            case GIF:
                // One palette made from the clip itself, at 10 frames a second and at most 480
                // pixels wide.
                return "-an -vf \"fps=10,scale=min(480\\,iw):-2:flags=lanczos,split[a][b];[a]palettegen[p];[b][p]paletteuse\" -loop 0";
            default:
                // An empty option string lets FFmpeg choose the codecs from the output's
                // extension.
                return "";
        }
    }

    private static String imageOptions(ImageFormat format) {
        switch (format) {
            case JPG:
            case JPEG:
                // -frames:v 1 writes a single frame even from a video source. -q:v 2 is near the
                // best end of the JPEG quality scale, where lower means better.
                return "-frames:v 1 -q:v 2";
            case WEBP:
                return "-frames:v 1 -c:v libwebp -quality 90";
            default:
                return "-frames:v 1";
        }
    }
}
