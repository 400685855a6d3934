package com.welsavex.base;

/** A registered app hook; kind says which. */
public final class AppCallback {
    public final int kind;

    /**
     * Fixed at construction; the hook meant depends only on this value.
     */
    public AppCallback(int kind) {
        this.kind = kind;
    }
}
