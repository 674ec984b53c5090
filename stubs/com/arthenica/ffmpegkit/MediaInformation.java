/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: the "format" section of ffprobe's JSON and the file's streams.
 */
package com.arthenica.ffmpegkit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class MediaInformation {
    private final JsonObject format;
    private final List<StreamInformation> streams;

    MediaInformation(JsonObject format, List<StreamInformation> streams) {
        this.format = format;
        this.streams = streams;
    }

    /** Duration in seconds as ffprobe prints it, e.g. "2.000000". */
    public String getDuration() {
        return getStringProperty("duration");
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    public String getStringProperty(String key) {
        return stringOf(format, key);
    }

    /** A number of the format section, with any fraction cut off ("2.500000" gives 2); null if absent. */
    public Long getNumberProperty(String key) {
        return numberOf(format, key);
    }

    static String stringOf(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** Like Android's JSONObject.optLong: a value that is no number gives 0. */
    static Long numberOf(JsonObject json, String key) {
        String value = stringOf(json, key);
        if (value == null) {
            return null;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException notANumber) {
            return 0L;
        }
    }
}
