package com.welsavex.base;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

  /** Size of the window in pixels, or null before the window exists. */
  public Size getWindowSize() {
    if (getWindow() == null) {
      return null;
    }
    // From API 30 the current window's bounds are used; older releases fall back to the display
    // size, which can differ in multi-window.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      android.graphics.Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
      return new Size(bounds.width(), bounds.height());
    }
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    return new Size(metrics.widthPixels, metrics.heightPixels);
  }
}
