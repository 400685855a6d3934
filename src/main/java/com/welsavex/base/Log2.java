package com.welsavex.base;

import android.util.Log;

/** The app's logger. */
public final class Log2 {
  public static final Log2 logger = new Log2();

  public final String tag = "Log2";

  /** Verbose trace of the calling method. */
  public void v() {
    StackTraceElement[] stack = new Throwable().getStackTrace();
    Log.v(tag, stack.length > 1 ? stack[1].toString() : "");
  }
}
