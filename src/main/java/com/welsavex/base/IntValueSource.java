/*
 * Each subscribe call hands the value to the observer and then completes, synchronously on the
 * caller's thread.
 */
package com.welsavex.base;

/** Emits one int value, then completes. */
public final class IntValueSource {
    public final int value;

    public IntValueSource(int value) {
        this.value = value;
    }

    public void subscribe(BlockingObserver observer) {
        observer.onNext(value);
        observer.onComplete();
    }
}
