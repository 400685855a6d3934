package com.welsavex.base;

import android.util.Log;

/**
 * A pool thread. kind 2: a Throwable escaping the task is logged and ends the thread quietly.
 */
public final class NamedThread extends Thread {
    public final int kind;

    public NamedThread(Runnable target, String name, int kind) {
        super(target, name);
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                try {
                    super.run();
                } catch (Throwable t) {
                    // Caught so the throwable does not reach the default uncaught-exception
                    // handler, which on Android ends the process.
                    Log.e("ThreadUtils", "Request threw uncaught throwable", t);
                }
                return;
            // Other kinds let throwables propagate as usual.
            default:
                super.run();
        }
    }
}
