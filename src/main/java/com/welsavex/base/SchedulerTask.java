package com.welsavex.base;

/** A kind-switch holder: kind says what target is. */
public class SchedulerTask {
    /**
     * Both fields are final, so the holder never changes after construction.
     */
    public final int kind;
    public final Object target;

    public SchedulerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
