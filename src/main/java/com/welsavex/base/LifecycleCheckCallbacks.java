/*
 * Follows one activity instance through recreation. onActivityStarted and onActivityDestroyed set
 * the started and destroyed flags only for that instance. Once destroyed is set while started is
 * not, onActivityPaused asks ActivityRecreator.queueOnStopIfNecessary, passing the stored token
 * and hash code.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated; once the old instance pauses after starting but was not
 * destroyed, ActivityRecreator stops it by hand.
 */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    /**
     * Taken at construction so the instance can still be identified after onActivityDestroyed
     * clears activity.
     */
    public final int recreatingHashCode;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public LifecycleCheckCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Short-circuit order means ActivityRecreator is consulted only while the flags allow it;
        // once it accepts, stopQueued blocks a second request and the token is dropped.
        if (destroyed && !stopQueued && !started
                && ActivityRecreator.queueOnStopIfNecessary(currentlyRecreatingToken, recreatingHashCode, a)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }
}
