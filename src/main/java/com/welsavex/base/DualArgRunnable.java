package com.welsavex.base;

import android.app.Application;

/**
 * A Runnable over two objects. kind 2: hands the relaunch token to the recreation callbacks;
 * kind 3: unregisters those callbacks from the application.
 */
public final class DualArgRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DualArgRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Any other kind throws instead of silently doing nothing.
        switch (kind) {
            case 2:
                ((LifecycleCheckCallbacks) target).currentlyRecreatingToken = arg;
                return;
            case 3:
                ((Application) target).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) arg);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
