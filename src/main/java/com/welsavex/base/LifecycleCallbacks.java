/*
 * Hooks for start, stop, pause and resume lifecycle events.
 */
package com.welsavex.base;

public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
