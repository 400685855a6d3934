package com.welsavex.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The app-wide context, the analytics user, and opening links. */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    /** Set while analytics has a service to track this install's events. */
    public Object currentUser;

    public static AppContainer getInstance() {
        // Refreshed on every getInstance, so it follows AnalyticsGate and is null when that has no
        // service.
        INSTANCE.currentUser = AnalyticsGate.getInstance().service;
        return INSTANCE;
    }

    public Context getContext() {
        return CoreUtils.getApplication();
    }

    /**
     * Opens url in another app. With anyApp false only a browsable handler (a browser) may take
     * it. A link nothing handles is logged.
     */
    public static void openUrl(Context context, String url, boolean anyApp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With CATEGORY_BROWSABLE, only handlers that accept links from a browser may take the
        // intent.
        if (!anyApp) intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Starting an activity from a non-activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; other failures propagate.
            Log2.report();
        }
    }
}
