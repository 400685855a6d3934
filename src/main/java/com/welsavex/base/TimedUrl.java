/*
 * Immutable holder pairing a URL with an int priority and a long timestamp.
 */
package com.welsavex.base;

import androidx.annotation.NonNull;

import java.net.URL;

public final class TimedUrl {
    public final int priority;
    public final URL url;
    public final long timestamp;

    public TimedUrl(int priority, @NonNull URL url, long timestamp) {
        this.priority = priority;
        this.url = url;
        this.timestamp = timestamp;
    }
}
