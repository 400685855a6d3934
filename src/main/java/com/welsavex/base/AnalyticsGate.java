package com.welsavex.base;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;

/** Events are tracked only through a service: AppCenter Analytics once AppCenter is configured. */
public final class AnalyticsGate {
    private static final AnalyticsGate INSTANCE = new AnalyticsGate();

    public Object service;

    public static AnalyticsGate getInstance() {
        // Re-read on each call; null while AppCenter is not configured, and then no events are
        // tracked.
        INSTANCE.service = AppCenter.isConfigured() ? Analytics.getInstance() : null;
        return INSTANCE;
    }
}
