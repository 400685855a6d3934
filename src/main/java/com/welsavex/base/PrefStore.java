package com.welsavex.base;

import android.content.SharedPreferences;

/** A shared preferences file by name; the empty name is the app's default file. */
public final class PrefStore {
    public final SharedPreferences prefs;

    private PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefStore get(String name) {
        String file = name.isEmpty() ? AppContext.get().getPackageName() + "_preferences" : name;
        // The context keeps one instance per file, so every store of a name shares its values.
        return new PrefStore(AppContext.get().getSharedPreferences(file, 0));
    }
}
