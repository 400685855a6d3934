package com.welsavex.base;

import android.os.SystemClock;

/** Drops a click that follows the previous accepted one within the interval (double taps). */
public final class ClickGuard {
  public static final long DEFAULT_INTERVAL = 500L;

  public long interval;
  public long lastClickTime;

  public ClickGuard() {
    this(DEFAULT_INTERVAL);
  }

  public ClickGuard(long interval) {
    this.interval = interval;
  }

  /** True when the click may run; the time of an accepted click is kept. */
  public boolean tryClick() {
    long now = SystemClock.elapsedRealtime();
    // A time of 0 means no click yet, so the first one always passes. With 500 ms, clicks at 1000
    // and 1400 ms: the second is dropped.
    if (lastClickTime != 0 && now - lastClickTime < interval) {
      return false;
    }
    lastClickTime = now;
    return true;
  }
}
