package com.welsavex.base;

/** Holds a Runnable waiting to run; TaskRunnable kind 3 runs it once and clears it. */
public final class PendingRunnableHolder {
    /**
     * Null when nothing is waiting to run.
     */
    public Runnable pendingRunnable;
}
