/*
 * Wraps the SharedPreferences of a PrefsStore file, opened by name against the application that
 * CoreUtils returns.
 */
package com.welsavex.base;

import android.content.SharedPreferences;

/** PrefsStore's file under the name VibratorSupplier uses. */
public final class PrefStore {
    public final SharedPreferences prefs;

    private PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefStore get(String name) {
        // An empty name gives the app's default preferences file, as in PrefsStore.
        return new PrefStore(PrefsStore.getInstance(name).prefs);
    }
}
