package com.welsavex.base;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** What the app runs on; config goes with each tracked event. */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public final Map<String, String> config = new HashMap<>();

    private AppEnvironment() {
        // Filled once; the map is mutable and shared, so any entry added later goes with every
        // later event.
        config.put("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }
}
