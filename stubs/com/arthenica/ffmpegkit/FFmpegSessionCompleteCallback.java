/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls.
 */
package com.arthenica.ffmpegkit;

/** Called once when a session has ended (completed, failed or cancelled). */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
