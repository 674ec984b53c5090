/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: running an ffmpeg command, synchronously or on a background thread,
 * and cancelling it. The command string is split into arguments as ffmpeg-kit does (quotes honoured).
 */
package com.arthenica.ffmpegkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    /** Sessions created and not yet ended, by id. */
    static final Map<Long, FFmpegSession> SESSIONS = new ConcurrentHashMap<>();

    /**
     * This is an unbounded cached pool, so every executeAsync session runs at once. ffmpeg-kit
     * instead runs async sessions on a fixed pool of ten threads by default (its async concurrency
     * limit) and queues the rest.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /** Runs the command in the calling thread and returns the ended session. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = create(command, null, null, null);
        session.run();
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    /** Starts the command on a background thread and returns its session at once. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = create(command, completeCallback, logCallback, statisticsCallback);
        EXECUTOR.execute(session::run);
        return session;
    }

    /** Cancels every session that has not ended. */
    public static void cancel() {
        for (FFmpegSession session : SESSIONS.values()) {
            session.cancel();
        }
    }

    /** Cancels the session with this id, if it has not ended. */
    public static void cancel(long sessionId) {
        FFmpegSession session = SESSIONS.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    private static FFmpegSession create(String command, FFmpegSessionCompleteCallback completeCallback,
            LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), completeCallback,
                logCallback, statisticsCallback);
        SESSIONS.put(session.getSessionId(), session);
        return session;
    }
}
