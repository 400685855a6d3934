/*
 * Holds a callback target with a mode and a sticky flag: wrapping a ScrollCallback gives a sticky
 * mode-1 entry, and a GenericCallback gives a non-sticky mode-0 one.
 */
package com.welsavex.base;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallback {
  public Object target;
  public int mode;
  public Subscriber subscriber;

  public boolean sticky;

  public final CopyOnWriteArrayList listeners;

  public BackCallback(boolean sticky) {
    this.sticky = sticky;
    listeners = new CopyOnWriteArrayList<>();
  }

  public BackCallback(ScrollCallback callback) {
    this(true);
    mode = 1;
    target = callback;
  }

  public BackCallback(GenericCallback callback) {
    this(false);
    mode = 0;
    target = callback;
  }
}
