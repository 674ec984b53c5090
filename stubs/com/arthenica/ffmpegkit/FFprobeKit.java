/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: reading a media file's format and streams with ffprobe.
 */
package com.arthenica.ffmpegkit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FFprobeKit {
    static final String FFPROBE = "/usr/bin/ffprobe";

    private FFprobeKit() {
    }

    /**
     * Runs "ffprobe -v quiet -print_format json -show_format -show_streams path". The session's media
     * information is null when ffprobe fails (not a media file, no such file) or prints no JSON object.
     */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformation information = null;
        try {
            // ffmpeg-kit runs ffprobe with -v error -hide_banner and also -show_chapters, so
            // chapters are never read here.
            Process process = new ProcessBuilder(FFPROBE, "-v", "quiet", "-print_format", "json", "-show_format",
                    "-show_streams", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            String output;
            try (InputStream in = process.getInputStream()) {
                output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (process.waitFor() == ReturnCode.SUCCESS) {
                JsonElement root = JsonParser.parseString(output);
                if (root.isJsonObject()) {
                    JsonObject json = root.getAsJsonObject();
                    List<StreamInformation> streams = new ArrayList<>();
                    if (json.has("streams") && json.get("streams").isJsonArray()) {
                        for (JsonElement stream : json.getAsJsonArray("streams")) {
                            streams.add(new StreamInformation(stream.getAsJsonObject()));
                        }
                    }
                    JsonObject format = json.has("format") && json.get("format").isJsonObject()
                            ? json.getAsJsonObject("format") : new JsonObject();
                    information = new MediaInformation(format, streams);
                }
            }
        } catch (IOException | JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new MediaInformationSession(information);
    }
}
