package com.welsavex.base;

/**
 * Collects change notices and updates later (TaskRunnable kind 2): the update runs when
 * something changed since the last one, or always when forced.
 */
public final class DelayedUpdater {
    public final Runnable update;
    public boolean dirty;

    public DelayedUpdater(Runnable update) {
        this.update = update;
    }

    public void markDirty() {
        dirty = true;
    }

    public void update(boolean force) {
        if (force || dirty) {
            // Cleared before running, so a markDirty made during the update leads to another
            // update instead of being lost.
            dirty = false;
            update.run();
        }
    }
}
