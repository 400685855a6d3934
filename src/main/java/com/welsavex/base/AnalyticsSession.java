package com.welsavex.base;

import com.microsoft.appcenter.analytics.Analytics;

/** The analytics session: tracker is the AppCenter Analytics service events go to. */
public final class AnalyticsSession {
    public static final AnalyticsSession instance = new AnalyticsSession();

    /**
     * Fetched once when the class loads and not refreshed later.
     */
    public final Object tracker = Analytics.getInstance();
}
