/*
 * Opens a private SharedPreferences file by name against the application context and writes int
 * values to it.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;

/** A SharedPreferences file by name; the empty name is the app's default file. */
public final class PrefsStore {
    public final SharedPreferences prefs;

    private PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsStore getInstance(String name) {
        return getInstance(CoreUtils.getApplication(), name);
    }

    public static PrefsStore getInstance(Context context) {
        return getInstance(context, "");
    }

    private static PrefsStore getInstance(Context context, String name) {
        // Example: for package com.x, the empty name opens com.x_preferences, and any other name
        // is used as the file name unchanged.
        String file = name.isEmpty() ? context.getPackageName() + "_preferences" : name;
        return new PrefsStore(context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    public void put(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putInt(key, value).apply();
    }
}
