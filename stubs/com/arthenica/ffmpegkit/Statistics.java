/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: one progress report of ffmpeg (its -progress output).
 */
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Position in the output reached so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
