package com.welsavex.base;

import android.util.Log;

/** Where errors that no observer can take end up: the log. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * Logs at error level with the stack trace; never rethrows.
     */
    public static void report(Throwable e) {
        Log.e("ErrorReporter", "Undeliverable error", e);
    }
}
