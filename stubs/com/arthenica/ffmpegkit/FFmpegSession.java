/*
 * Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit-*), which no registry serves and whose native code is
 * built for phones; the work is done by Debian's /usr/bin/ffmpeg and /usr/bin/ffprobe. Only the members
 * that the app calls. This file: one run of /usr/bin/ffmpeg. Its standard error goes line by line to the
 * log callback; "-progress pipe:1" makes it report progress on its standard output, which goes to the
 * statistics callback; its exit code is the return code (255 when cancelled, as in ffmpeg-kit).
 */
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final AtomicLong ID_GENERATOR = new AtomicLong(1);

    private final long sessionId = ID_GENERATOR.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;

    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Date startTime;
    private volatile Date endTime;
    /**
     * Only the latest report is kept, while ffmpeg-kit's session also keeps every statistics
     * report and log line.
     */
    private volatile Statistics lastStatistics;

    // Guarded by this.
    private Process process;
    private boolean cancelled;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    /** Null until the session has completed, and for a failed session. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** The stack trace of the exception that made the session fail, or null. */
    public String getFailStackTrace() {
        return failStackTrace;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /** Milliseconds from start to end; 0 while the session has not ended. */
    public long getDuration() {
        Date start = startTime;
        Date end = endTime;
        return start == null || end == null ? 0 : end.getTime() - start.getTime();
    }

    /** The latest progress report, or null before the first one. */
    public Statistics getLastReceivedStatistics() {
        return lastStatistics;
    }

    /** Stops the process; the session then completes with ReturnCode.CANCEL. */
    synchronized void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) {
            // SIGTERM through the handle, which leaves the pipes open for ffmpeg's last lines (Process.destroy
            // closes them). ffmpeg then finishes its output and exits; it is killed if it has not within 5 s.
            p.toHandle().destroy();
            CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS).execute(() -> {
                if (p.isAlive()) {
                    p.destroyForcibly();
                }
            });
        }
    }

    /** Runs ffmpeg in the calling thread, then calls the complete callback. */
    void run() {
        startTime = new Date();
        Process p = null;
        try {
            // -nostdin, -nostats and -progress are added here. ffmpeg-kit passes the command's
            // arguments to ffmpeg unchanged and gets progress from native callbacks.
            List<String> command = new ArrayList<>(Arrays.asList(FFMPEG, "-nostdin", "-nostats", "-progress", "pipe:1"));
            command.addAll(Arrays.asList(arguments));
            synchronized (this) {
                if (!cancelled) {
                    process = p = new ProcessBuilder(command).start();
                    state = SessionState.RUNNING;
                }
            }
            if (p != null) {
                p.getOutputStream().close();
                Process running = p;
                Thread progressReader = new Thread(() -> readProgress(running), "ffmpeg-progress-" + sessionId);
                progressReader.setDaemon(true);
                progressReader.start();
                try {
                    readLog(p);
                } catch (IOException closed) {
                    if (!isCancelled()) {
                        throw closed;
                    }
                }
                int exitCode = p.waitFor();
                progressReader.join();
                returnCode = new ReturnCode(isCancelled() ? ReturnCode.CANCEL : exitCode);
            } else {
                returnCode = new ReturnCode(ReturnCode.CANCEL);
            }
            endTime = new Date();
            state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException | RuntimeException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            if (p != null) {
                p.destroyForcibly();
            }
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            endTime = new Date();
            state = SessionState.FAILED;
        } finally {
            FFmpegKit.SESSIONS.remove(sessionId);
        }
        // For async sessions, ffmpeg-kit then also calls FFmpegKitConfig's global complete
        // callback; this stub has none.
        if (completeCallback != null) {
            try {
                completeCallback.apply(this);
            } catch (Exception e) {
                System.err.println("ffmpeg-kit stand-in: exception thrown inside session complete callback");
                e.printStackTrace();
            }
        }
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private void readLog(Process p) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (logCallback != null) {
                    try {
                        logCallback.apply(new Log(sessionId, line));
                    } catch (Exception e) {
                        System.err.println("ffmpeg-kit stand-in: exception thrown inside log callback");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /** Reads the key=value blocks of -progress; each block ends with a "progress=" line. */
    private void readProgress(Process p) {
        double time = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int equals = line.indexOf('=');
                String key = equals < 0 ? line : line.substring(0, equals).trim();
                String value = equals < 0 ? "" : line.substring(equals + 1).trim();
                if (key.equals("out_time_us")) {
                    try {
                        time = Math.max(0, Long.parseLong(value)) / 1000.0;
                    } catch (NumberFormatException notANumber) {
                        // "N/A" before the first frame is written: keep the previous time.
                    }
                } else if (key.equals("progress")) {
                    Statistics statistics = new Statistics(sessionId, time);
                    lastStatistics = statistics;
                    if (statisticsCallback != null) {
                        try {
                            statisticsCallback.apply(statistics);
                        } catch (Exception e) {
                            System.err.println("ffmpeg-kit stand-in: exception thrown inside statistics callback");
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The process has gone; its exit code tells the outcome.
        }
    }
}
