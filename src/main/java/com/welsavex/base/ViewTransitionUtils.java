/*
 * Static helper that passes a view and a visibility value to the view's setTransitionVisibility.
 */
package com.welsavex.base;

import android.view.View;

/**
 * Wraps {@link View#setTransitionVisibility(int)}.
 */
public abstract class ViewTransitionUtils {

  public static void setTransitionVisibility(View view, int visibility) {
    view.setTransitionVisibility(visibility);
  }
}
