package com.welsavex.base;

/** The dispatcher's callback; kind says which. */
public final class DispatchCallback {
    /**
     * kind is set once at construction and never changes.
     */
    public final int kind;

    public DispatchCallback(int kind) {
        this.kind = kind;
    }
}
