package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/** Binds with callbacks on an executor (API 29+). */
public final class ServiceBindCompat {
    public static boolean bindService(Context context, Intent intent, Executor executor, ServiceConnection connection) {
        // 4225: BIND_AUTO_CREATE, BIND_ADJUST_WITH_ACTIVITY and BIND_INCLUDE_CAPABILITIES, as the plain bind.
        return context.bindService(intent, 4225, executor, connection);
    }
}
