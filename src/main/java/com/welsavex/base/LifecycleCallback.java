package com.welsavex.base;

/** Started by its LifecycleHost. */
public interface LifecycleCallback {
    /**
     * Called by the LifecycleHost this callback was attached to.
     */
    void onStart();
}
