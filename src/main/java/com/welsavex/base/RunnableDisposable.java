/*
 * Disposable that stores its payload in the AtomicReference it extends; a null reference counts as
 * disposed.
 */
package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable
    extends AtomicReference
    implements Disposable {

  // 0: runs the held Runnable once on dispose; otherwise disposes the held reference.
  public final int kind;

  public RunnableDisposable() {
    super();
    kind = 1;
  }

  public RunnableDisposable(Object run) {
    super(run);
    kind = 0;
  }

  public boolean isDisposed() {
    return get() == null;
  }

  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        Object r;
        if (get() != null) {
          // getAndSet lets only one concurrent caller take the Runnable, so it runs at most once;
          // the earlier get() only skips the write when the reference is already cleared.
          r = getAndSet(null);
          if (r != null) {
            ((Runnable) r).run();
          }
        }
        return;
      default:
        DisposableSupport.dispose(this);
        return;
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0:
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
      default:
        return super.toString();
    }
  }
}
