/*
 * One shared instance whose volatile callback, once written, is visible to other threads.
 */
package com.welsavex.base;

public final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    public volatile DispatchCallback callback;

    public static Dispatcher getInstance() {
        return INSTANCE;
    }
}
