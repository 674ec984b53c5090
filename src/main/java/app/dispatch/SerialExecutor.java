/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor. Each task is
 * queued in a wrapper, and the next one starts only after the current one finishes.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        // active becomes the next queued task, or null once the queue is empty, which tells
        // execute to restart the chain.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                // The finally block keeps the chain moving even when a task throws; otherwise the
                // remaining queued tasks would never start.
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // Starts a task only when none is active, so at most one is handed to the executor at a
        // time.
        if (active == null) {
            scheduleNext();
        }
    }
}
