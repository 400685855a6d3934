package com.welsavex.base;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.Map;

/** Tracks app events through AppCenter Analytics, with the config set at start. */
public final class Tracker {
    /** Event name of track(). */
    public static final String eventName = "emoji_save";

    /**
     * Null until set at start; events sent before then carry no properties.
     */
    public static Map<String, String> config;

    private Tracker() {
    }

    public static void track() {
        Analytics.trackEvent(eventName, config);
    }
}
