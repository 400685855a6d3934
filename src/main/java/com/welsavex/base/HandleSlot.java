package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the handle of a subscription's scheduled work; disposing the slot disposes it. */
public final class HandleSlot extends AtomicReference<Disposable> implements Disposable {
    @Override
    public void dispose() {
        HandleSlots.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Only DISPOSED counts; an empty slot holding null is not disposed.
        return get() == HandleSlots.DISPOSED;
    }
}
