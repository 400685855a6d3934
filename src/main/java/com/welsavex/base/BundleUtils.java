/*
 * Reads a typed Parcelable from a Bundle across API levels.
 */
package com.welsavex.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

public final class BundleUtils {
    /** The Parcelable under key, or null when absent or of another class. */
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
        // The class loader is set first so that unparcelling uses the loader that knows clazz.
        bundle.setClassLoader(clazz.getClassLoader());
        // On API 34 and up the framework filters by class; older levels fall back to an isInstance
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return bundle.getParcelable(key, clazz);
        Parcelable value = bundle.getParcelable(key);
        return clazz.isInstance(value) ? (T) value : null;
    }
}
