/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls.
 */
package com.arthenica.ffmpegkit;

/** Called with each line that ffmpeg writes to its standard error. */
public interface LogCallback {
    void apply(Log log);
}
