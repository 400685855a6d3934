package com.welsavex.base;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The pool's work queue. Once capacity tasks wait here and the pool can still grow, offer refuses,
 * so the pool starts a new thread instead; capacity 0 means a new thread first, then the queue.
 */
public final class TaskQueue extends LinkedBlockingQueue<Runnable> {
    public volatile TrackingThreadPool executor;
    public final int capacity;

    public TaskQueue(int capacity) {
        super();
        this.capacity = capacity;
    }

    @Override
    public boolean offer(Runnable runnable) {
        TrackingThreadPool pool = executor;
        // Capacity 2: a third waiting task is refused while the pool is below its maximum, so a
        // thread is added; at the maximum, or with no executor set, it queues.
        if (capacity <= size() && pool != null && pool.getPoolSize() < pool.getMaximumPoolSize()) {
            return false;
        }
        return super.offer(runnable);
    }

    /** Queues a task that the pool refused. */
    public boolean offerTask(Runnable runnable) {
        // Skips the capacity check, so a refused task always lands in the unbounded queue.
        return super.offer(runnable);
    }
}
