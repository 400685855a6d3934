package com.welsavex.base;

/** A callback given any value (BackCallback's non-sticky target). */
public interface GenericCallback {
  /**
   * The value is Object; callers cast to what the event sends.
   */
  void onEvent(Object value);
}
