package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/** Binds with callbacks on an executor (API 29+). */
public final class ServiceBindCompat {
    /**
     * Connection callbacks run on executor; false means the service could not be bound.
     */
    public static boolean bindService(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        // The same flags as the plain bind.
        return context.bindService(intent,
                Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES,
                executor, connection);
    }
}
