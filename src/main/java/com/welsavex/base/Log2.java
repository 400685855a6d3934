package com.welsavex.base;

import android.util.Log;

/** Logs where it is called from: the calling class, method and line. */
public final class Log2 {
    public static final Log2 logger = new Log2();

    /** A verbose line naming the caller. */
    public void v() {
        Log.v("Log2", caller());
    }

    /** A warning naming the caller, for a failure it handled. */
    public static void report() {
        Log.w("Log2", "failed at " + caller());
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Frame 0 is caller(), frame 1 is v or report, and frame 2 is the code that called them. A
        // shorter trace falls back to its last frame.
        StackTraceElement at = trace.length > 2 ? trace[2] : trace[trace.length - 1];
        return at.getClassName() + "." + at.getMethodName() + ":" + at.getLineNumber();
    }
}
