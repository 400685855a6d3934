package com.welsavex.base;

import android.content.res.Resources;

/** Density conversions with the system display metrics. */
public final class DimenUtils {
  private DimenUtils() {
  }

  public static int dp2px(int dp) {
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }
}
