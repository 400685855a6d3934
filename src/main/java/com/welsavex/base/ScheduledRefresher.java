package com.welsavex.base;

import android.os.SystemClock;

/** Refreshes something on a schedule: each refresh runs the action and notes when it ran. */
public final class ScheduledRefresher {
    public final Runnable action;
    /**
     * -1 until the first refresh. After that it holds uptime in ms, which does not count deep
     * sleep.
     */
    public long lastRefresh = -1;

    public ScheduledRefresher(Runnable action) {
        this.action = action;
    }

    public void refresh() {
        // Noted before the action runs, so it is set even if the action throws.
        lastRefresh = SystemClock.uptimeMillis();
        action.run();
    }
}
