package com.welsavex.base;

import android.util.Log;

/** (Minimal; issue 9 owns it.) */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Log.e("ErrorReporter", "undeliverable error", e);
    }
}
