package com.welsavex.base;

import android.content.Context;

/** Context helpers. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The system service of the given class, or null when this device has none. */
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        // The lookup by class needs API 23 or later; the platform returns null for a service it
        // doesn't provide.
        return context.getSystemService(serviceClass);
    }
}
