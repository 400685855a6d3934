package com.welsavex.base;

/** The outcome of work that threw: a future's or a coroutine step's failed result. */
public final class Failure {
    public final Throwable exception;

    /**
     * Wraps the thrown exception so a result slot can hold failures alongside values.
     */
    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
