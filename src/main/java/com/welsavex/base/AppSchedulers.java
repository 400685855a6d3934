package com.welsavex.base;

/** The app's schedulers. */
public final class AppSchedulers {
    /**
     * No instances; only the static schedulers are used.
     */
    private AppSchedulers() {
    }

    /** Blocking or slow work, on a cached pool that grows as tasks wait. */
    public static final TaskScheduler background = new TaskScheduler(ThreadPoolFactory.create());
}
