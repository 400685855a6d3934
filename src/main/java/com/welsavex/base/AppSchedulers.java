package com.welsavex.base;

import java.util.concurrent.Executors;

/** (Minimal; issue 9 owns it.) */
public final class AppSchedulers {
    public static final TaskScheduler background = new TaskScheduler(Executors.newCachedThreadPool());

    private AppSchedulers() {
    }
}
