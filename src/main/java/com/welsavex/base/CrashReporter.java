package com.welsavex.base;

import android.util.Log;

/** Breadcrumbs and non-fatal errors for crash reports; an instance carries only its kind. */
public final class CrashReporter {
    /**
     * Neither static method reads kind.
     */
    public final int kind;

    public CrashReporter(int kind) {
        this.kind = kind;
    }

    /** Records the values as one breadcrumb line in the debug log. */
    public static void log(Object... values) {
        Logging.tree.log(values);
    }

    /** Records a non-fatal error at the caller's position. */
    public static void postError() {
        // The new Throwable carries the stack trace, which is how the caller's position reaches
        // the log.
        Log.e("Showtime", "non-fatal error", new Throwable());
    }
}
