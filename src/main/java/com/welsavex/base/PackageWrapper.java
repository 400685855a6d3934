/*
 * Keeps one shared wrapper around the application context, rebuilding it whenever a different
 * application context arrives.
 */
package com.welsavex.base;

import android.content.Context;

/** Package queries through the application context; one wrapper per application. */
public final class PackageWrapper {
    public static PackageWrapper instance;
    public final Context context;

    public PackageWrapper(Context context) {
        this.context = context;
    }

    public static synchronized PackageWrapper of(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PackageWrapper(app);
        }
        return instance;
    }
}
