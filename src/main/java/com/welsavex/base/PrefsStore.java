package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;

/** Shared preferences by file name; an empty name is the app's default file. */
public final class PrefsStore {
  public final SharedPreferences prefs;

  private PrefsStore(SharedPreferences prefs) {
    this.prefs = prefs;
  }

  public static PrefsStore getInstance(String name) {
    Context app = CoreUtils.getApplication();
    String file = name == null || name.isEmpty() ? app.getPackageName() + "_preferences" : name;
    return new PrefsStore(app.getSharedPreferences(file, Context.MODE_PRIVATE));
  }

  public void put(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  public int getInt(String key, int defaultValue) {
    return prefs.getInt(key, defaultValue);
  }
}
