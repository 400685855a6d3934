package com.welsavex.base;

import java.util.concurrent.atomic.AtomicBoolean;

/** Work queued for later that runs at most once, unless cancelled first. */
public final class PendingOperation {
    public final Runnable work;
    public final AtomicBoolean done = new AtomicBoolean();

    public PendingOperation(Runnable work) {
        this.work = work;
    }

    public void cancel() {
        // After cancel, execute never runs the work. Cancelling after the work has run changes
        // nothing.
        done.set(true);
    }

    public static void execute(PendingOperation operation) {
        // compareAndSet lets exactly one caller win, even when execute and cancel race across
        // threads.
        if (operation.done.compareAndSet(false, true)) {
            operation.work.run();
        }
    }
}
