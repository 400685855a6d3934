package com.welsavex.base;

import android.util.Log;

/** Logs what a pool thread did not catch, instead of ending the process. */
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Logs only; the thread still ends.
        Log.e("ThreadUtils", "Uncaught in " + t.getName(), e);
    }
}
