/*
 * Counts tasks accepted but not finished in activeCount: execute adds one, afterExecute removes it
 * once the task has run, and a submit failure other than rejection undoes it. The constructor
 * gives the TaskQueue a reference back to this pool before any task arrives. Calls made after
 * shutdown are dropped with no count and no error.
 */
package com.welsavex.base;

import android.util.Log;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackingThreadPool extends ThreadPoolExecutor {
    public final AtomicInteger activeCount;
    public final TaskQueue queue;

    public TrackingThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, TaskQueue workQueue, NamedThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.activeCount = new AtomicInteger();
        workQueue.executor = this;
        this.queue = workQueue;
    }

    public static TrackingThreadPool createCachedPool() {
        // No core threads, up to 128 threads, each idle thread ending after 60 seconds.
        return new TrackingThreadPool(0, 128, 60L, TimeUnit.SECONDS, new TaskQueue(0), new NamedThreadFactory("cached"));
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        this.activeCount.decrementAndGet();
        super.afterExecute(runnable, throwable);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        if (!isShutdown()) {
            this.activeCount.incrementAndGet();
            try {
                super.execute(runnable);
            } catch (RejectedExecutionException e) {
                // A rejected task goes straight to the queue and keeps its count, since it is
                // still pending.
                Log.e("ThreadUtils", "This will not happen!");
                this.queue.offerTask(runnable);
            } catch (Throwable t) {
                this.activeCount.decrementAndGet();
                throw t;
            }
        }
    }
}
