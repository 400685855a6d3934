package com.welsavex.base;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The pool's work queue. While the pool can still grow, offer refuses, so the pool starts a new
 * thread instead of queueing; at full size, tasks wait here.
 */
public final class TaskQueue extends LinkedBlockingQueue<Runnable> {
    public volatile TrackingThreadPool executor;

    public TaskQueue(int capacity) {
        super(capacity <= 0 ? Integer.MAX_VALUE : capacity);
    }

    @Override
    public boolean offer(Runnable runnable) {
        if (executor != null && executor.getPoolSize() < executor.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(runnable);
    }

    /** Queues a task that the pool refused. */
    public boolean offerTask(Runnable runnable) {
        return super.offer(runnable);
    }
}
