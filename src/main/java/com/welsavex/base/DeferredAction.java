package com.welsavex.base;

/** An action put off until its posted TaskRunnable (kind 8) runs; cancel drops it. */
public final class DeferredAction {
    public Runnable action;

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public void cancel() {
        action = null;
    }

    public void perform() {
        Runnable pending = action;
        // Cleared before running, so a second perform, even one from inside the action, does
        // nothing.
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}
