/*
 * Runs submitted tasks one at a time in submission order: execute queues a wrapper and, when
 * nothing is active, hands the head of the queue to the backing executor; each wrapper then
 * schedules the next task when it ends.
 */
package com.welsavex.base;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in the order given, on a backing executor. */
public class SerialTaskExecutor implements TaskExecutor {
    public final Executor backing;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialTaskExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                // This sits in finally, so a task that throws still starts the one after it.
                scheduleNext();
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }

    public synchronized boolean hasPendingTasks() {
        return !tasks.isEmpty();
    }
}
