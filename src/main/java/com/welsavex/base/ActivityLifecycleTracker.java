/*
 * Tracks live activities through lifecycle callbacks. Creation and resume move an activity to the
 * head of activities and destruction removes it, so the head is the one most recently created or
 * resumed.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedList;

/** Keeps the app's live activities, the most recently created or resumed first. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    public final LinkedList<Activity> activities = new LinkedList<>();

    /** The process's ActivityThread, or null when reflection fails. */
    public static Object getActivityThread() {
        // Any reflective failure, including a missing class or method, is logged and ends in null.
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            Log.e("UtilsActivityLifecycle", "getActivityThread: " + e.getMessage());
            return null;
        }
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list at most once; calling addFirst alone
        // would add a duplicate on every resume.
        activities.remove(activity);
        activities.addFirst(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
