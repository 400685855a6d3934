package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for a reference that holds a Disposable; null there means disposed. */
public final class DisposableSupport {
    private DisposableSupport() {
    }

    /** Empties the reference and disposes what it held; false when it was already empty. */
    public static boolean dispose(AtomicReference ref) {
        // getAndSet makes the swap atomic, so of two racing calls only one gets the old value and
        // disposes it.
        Object current = ref.getAndSet(null);
        if (current instanceof Disposable) {
            ((Disposable) current).dispose();
        }
        // A non-null value that is not a Disposable still counts as held, but it is dropped
        // without any call.
        return current != null;
    }
}
