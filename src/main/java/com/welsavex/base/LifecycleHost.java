package com.welsavex.base;

/** Hosts lifecycle callbacks: attach adds one, dispose lets it finish. */
public interface LifecycleHost {
    void attach(LifecycleCallback callback);

    /**
     * Takes the same callback instance that was passed to attach.
     */
    void dispose(LifecycleCallback callback);
}
