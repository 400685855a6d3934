/*
 * Looks up, once at class load, the hidden Activity fields and ActivityThread methods needed to
 * stop an activity that a relaunch left started. Each lookup helper swallows any Throwable and
 * returns null, so a caller must check the handle it uses. queueOnStopIfNecessary reads the
 * activity's token and main thread through these fields and posts the stop to the main thread.
 */
package com.welsavex.base;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective handles into ActivityThread for recreating an activity on API 27 and below; each is
 * null where this platform lacks it (TaskRunnable kind 0 then falls back to recreate()).
 */
public final class ActivityRecreator {
    private ActivityRecreator() {
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is declared before the method handles because static fields initialise in order, so
     * method already sees it set.
     */
    static final Class<?> activityThreadClass = find("android.app.ActivityThread");
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method performStopActivity3ParamsMethod =
            method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod =
            method("performStopActivity", IBinder.class, boolean.class);
    /**
     * This is looked up only on API 26 and 27 and stays null on every other level.
     */
    public static final Method requestRelaunchActivityMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, java.util.List.class, java.util.List.class,
                    int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class)
            : null;

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            // setAccessible lets get read the private Activity field; if the platform refuses, the
            // handle is null.
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Stops the activity by hand when the relaunch left it started (a platform bug before API 28);
     * true when the stop was queued.
     */
    public static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int hashCode, Activity activity) {
        try {
            Object token = tokenField.get(activity);
            // Both the token identity and the hash code must match, so only the exact activity
            // instance being recreated is stopped.
            if (token != currentlyRecreatingToken || activity.hashCode() != hashCode) {
                return false;
            }
            Object activityThread = mainThreadField.get(activity);
            // The stop is posted at the front of the main queue so it runs before other pending
            // messages. The 3-argument variant is used where it exists, otherwise the 2-argument
            // one.
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (performStopActivity3ParamsMethod != null) {
                        performStopActivity3ParamsMethod.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        performStopActivity2ParamsMethod.invoke(activityThread, token, false);
                    }
                } catch (Throwable t) {
                    // The activity may be gone already; nothing is left to stop.
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
