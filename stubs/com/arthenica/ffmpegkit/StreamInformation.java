/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: one entry of the "streams" of ffprobe's JSON.
 */
package com.arthenica.ffmpegkit;

import com.google.gson.JsonObject;

public class StreamInformation {
    private final JsonObject stream;

    StreamInformation(JsonObject stream) {
        this.stream = stream;
    }

    /** "video", "audio", ... */
    public String getType() {
        return getStringProperty("codec_type");
    }

    public String getStringProperty(String key) {
        return MediaInformation.stringOf(stream, key);
    }

    /** A number of the stream ("width", "height", ...), with any fraction cut off; null if absent. */
    public Long getNumberProperty(String key) {
        return MediaInformation.numberOf(stream, key);
    }
}
