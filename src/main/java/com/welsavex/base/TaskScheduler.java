package com.welsavex.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Runs tasks on its executor. (Minimal; issue 9 owns it.) */
public final class TaskScheduler {
    public final ExecutorService executor;

    public TaskScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    public DisposableHandle schedule(Runnable task) {
        Future<?> future = executor.submit(task);
        return () -> future.cancel(true);
    }
}
