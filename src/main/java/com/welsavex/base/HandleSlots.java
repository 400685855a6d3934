package com.welsavex.base;

/** Helpers for HandleSlot; a slot disposed once holds DISPOSED for good. */
public final class HandleSlots {
    private HandleSlots() {
    }

    /**
     * Shared sentinel compared by identity, never by equals.
     */
    public static final Disposable DISPOSED = new Disposable() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    /** Puts handle in the slot; if the slot was disposed already, disposes handle instead. */
    public static boolean replace(HandleSlot slot, Disposable handle) {
        // CAS retry loop: another thread may change the slot between get and compareAndSet.
        while (true) {
            Disposable current = slot.get();
            if (current == DISPOSED) {
                if (handle != null) {
                    // The slot is already dead, so the new work is disposed at once instead of
                    // left running.
                    handle.dispose();
                }
                return false;
            }
            // The previous handle is replaced without being disposed.
            if (slot.compareAndSet(current, handle)) {
                return true;
            }
        }
    }

    public static boolean dispose(HandleSlot slot) {
        // getAndSet makes disposal one-shot: only the first call disposes the old handle and
        // returns true.
        Disposable current = slot.getAndSet(DISPOSED);
        if (current == DISPOSED) {
            return false;
        }
        if (current != null) {
            current.dispose();
        }
        return true;
    }
}
