package com.welsavex.base;

import java.util.concurrent.Future;

/**
 * A task scheduled on a TaskScheduler. dispose skips the task if it has not started, and
 * interrupts it if another thread is running it.
 */
public final class DisposableHandle implements Runnable, Disposable {
    public final Runnable task;
    public volatile Future<?> future;
    public volatile boolean disposed;
    public volatile Thread runner;

    public DisposableHandle(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Checked only once, at the start; a dispose after this point cancels through the future
        // instead.
        if (disposed) {
            return;
        }
        // Recorded so dispose can tell whether it is being called from inside the task.
        runner = Thread.currentThread();
        try {
            task.run();
        } catch (Throwable e) {
            FatalErrors.check(e);
            ErrorReporter.report(e);
        } finally {
            runner = null;
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Future<?> f = future;
        if (f != null) {
            // Never interrupts its own thread; a dispose from inside the task only cancels the
            // future.
            f.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
