package com.welsavex.base;

/** App-wide defaults; read at start so they exist before the tracker config is set. */
public final class Defaults {
    /**
     * Eager: the instance is created when the class loads, before any other use.
     */
    public static final Defaults INSTANCE = new Defaults();
}
