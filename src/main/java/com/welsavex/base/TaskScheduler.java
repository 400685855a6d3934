package com.welsavex.base;

import java.util.concurrent.ExecutorService;

/** Runs tasks on an executor; each scheduled task comes back as a handle that can cancel it. */
public final class TaskScheduler {
    public final ExecutorService executor;

    public TaskScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    public DisposableHandle schedule(Runnable task) {
        DisposableHandle handle = new DisposableHandle(task);
        // The handle, not task, is submitted; its future is kept so the handle can cancel it.
        handle.future = executor.submit(handle);
        return handle;
    }
}
