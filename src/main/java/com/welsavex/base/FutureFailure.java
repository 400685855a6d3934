package com.welsavex.base;

/**
 * Why a future failed without an exception of its own. kind 2: its completer was garbage
 * collected before completing it.
 */
public final class FutureFailure extends Throwable {
    /**
     * Checked instead of parsing the message; the class comment gives value 2.
     */
    public final int kind;

    public FutureFailure(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // The stack of the finalizer thread says nothing about the lost completer.
        return this;
    }
}
