/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: the result of an ffprobe run.
 */
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    /** Null when ffprobe could not read the file. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
