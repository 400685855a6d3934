package com.welsavex.base;

/** The handle a FutureCompleter completes: the future its caller waits on. */
public final class FutureRef {
    /**
     * Final, so the completer always completes the same future.
     */
    public final AbstractFuture future;

    public FutureRef(AbstractFuture future) {
        this.future = future;
    }
}
