package com.welsavex.base;

/** What a BackCallback is registered by; told when the callback is removed. */
public interface Subscriber {
  /**
   * callback is the one just removed from this subscriber.
   */
  void onRemoved(BackCallback callback);
}
