package com.welsavex.base;

import android.util.Log;

/** Reports handled errors. */
public final class CrashReporter {
  private CrashReporter() {
  }

  /** Logs a handled error with the place that reported it. */
  public static void postError() {
    Log.w("CrashReporter", "handled error", new Throwable());
  }
}
