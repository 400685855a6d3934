package com.welsavex.base;

/** Data kept for a screen across its recreation, until its store drops it. */
public abstract class ViewModel {
    /**
     * volatile, so a clear() on one thread is seen by reads on another.
     */
    public volatile boolean cleared;

    /** Called once, when the store replaces or drops this model. */
    protected void onCleared() {
    }

    public final void clear() {
        cleared = true;
        onCleared();
    }
}
