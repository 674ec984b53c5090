/*
 * Maps each supported container to a short format name and a dotted file extension, and offers
 * lookups that turn either form into the other. Every lookup scans the constants in declaration
 * order and falls back to MP4 when nothing matches, so an unknown input still yields a usable
 * constant. The list builders return format names, one of them putting a chosen default first and
 * leaving out the source format.
 */
package com.ws.convert.data.bean;

import com.google.common.collect.Lists;

import java.util.List;

public enum VideoFormat {
    MP4("mp4",".mp4"),
    MKV("mkv",".mkv"),
    TS("ts",".ts"),
    MOV("mov",".mov"),
    WMV("wmv",".wmv"),
    AVI("avi",".avi"),
    FLV("flv",".flv"),
    TGP("3gp",".3gp"),
    MPEG("mpeg",".mpeg"),
    GIF("gif",".gif"),
    ASF("asf",".asf"),
    VOB("vob",".vob"),
    MPG("mpg",".mpg"),
    MTS("mts",".mts"),
    M4V("m4v",".m4v"),
    TG2("3g2",".3g2"),
    SWF("swf",".swf")
    ;

    private String videoFormat;
    private String extension;

    private VideoFormat(String videoFormat, String extension) {
        this.videoFormat = videoFormat;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    /**
     * Accepts either form, so "mkv" and ".mkv" both return MKV, while "xyz" returns MP4. A null
     * argument throws NullPointerException because equals is called on it.
     */
    public static VideoFormat getVideoFormat(String videoFormat) {
        VideoFormat[] array = VideoFormat.values();
        for (VideoFormat vf : array) {
            if (videoFormat.equals(vf.getVideoFormat()) || videoFormat.equals(vf.getExtension())) {
                return vf;
            }
        }
        return VideoFormat.MP4;
    }

    public static String extension2VideoFormat(String extension) {
        return getVideoFormat(extension).videoFormat;
    }

    public static String videoFormat2Extension(String videoFormat) {
        return getVideoFormat(videoFormat).extension;
    }

    /**
     * Unlike getVideoFormat, only the dotted extension matches, so ".mp4" gives true but "mp4"
     * gives false.
     */
    public static boolean isVideo(String extension) {
        VideoFormat[] array = VideoFormat.values();
        for (VideoFormat vf : array) {
            if (extension.equals(vf.getExtension())) {
                return true;
            }
        }
        return false;
    }

    public static List<String> getVideoFormatList() {
        List<String> videoFormats = Lists.newArrayList();
        VideoFormat[] array = VideoFormat.values();
        for (VideoFormat vf : array) {
            videoFormats.add(vf.getVideoFormat());
        }
        return videoFormats;
    }

    /**
     * Example: source MKV and default MP4 give ["mp4", "ts", "mov", ...], with mp4 once at the
     * front and mkv absent.
     */
    public static List<String> getVideoFormatList(VideoFormat sourceVideoFormat, VideoFormat defaultVideoFormat) {
        List<String> videoFormats = Lists.newArrayList();
        videoFormats.add(defaultVideoFormat.getVideoFormat());
        VideoFormat[] array = VideoFormat.values();
        for (VideoFormat vf : array) {
            if (!vf.equals(sourceVideoFormat) && !vf.equals(defaultVideoFormat)) {
                videoFormats.add(vf.getVideoFormat());
            }
        }
        return videoFormats;
    }

    /**
     * The subtype is the format name, so ".3gp" gives "video/3gp", and any unmatched extension
     * gives "video/mp4" through the MP4 fallback.
     */
    public static String getMimeType(String extension) {
        String videoFormat = getVideoFormat(extension).getVideoFormat();
        return "video/" + videoFormat;
    }
}
