package com.welsavex.base;

import android.os.SystemClock;

/** Lets one click through per short interval, so a double tap acts once. */
public final class ClickGuard {
    public long lastClickTime = Long.MIN_VALUE / 2;

    public boolean allowClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
