package com.welsavex.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** The emoji editor's text history, newest first, kept across runs in shared preferences. */
public final class SearchHistory {
  public static final String KEY = "history";

  private static SearchHistory instance;

  public final Application app;
  public final ArrayList<String> history = new ArrayList<>();

  private SearchHistory(Application app) {
    this.app = app;
    // With nothing stored, the list stays empty.
    String json = prefs().getString(KEY, null);
    if (json == null) {
      return;
    }
    try {
      JSONArray array = new JSONArray(json);
      for (int i = 0; i < array.length(); i++) {
        history.add(array.getString(i));
      }
    } catch (JSONException e) {
      // Unreadable JSON is reported, and the history keeps only the entries read before the error,
      // often none.
      CrashReporter.postError();
    }
  }

  /** The history of the running application, read from storage on first use. */
  public static synchronized SearchHistory getInstance() {
    Application app = CoreUtils.getApplication();
    // A different Application object reloads the list from storage instead of keeping the old
    // one's.
    if (instance == null || instance.app != app) {
      instance = new SearchHistory(app);
    }
    return instance;
  }

  /** Stores the list as it is now. */
  public void save() {
    // Changes made to history after this call are not stored until the next save. The write itself
    // finishes in the background.
    prefs().edit().putString(KEY, new JSONArray(history).toString()).apply();
  }

  private SharedPreferences prefs() {
    // A file of its own, separate from PrefsStore's default file.
    return app.getSharedPreferences("emoji_search_history", Context.MODE_PRIVATE);
  }
}
