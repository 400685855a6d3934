/*
 * Hands out the pool from TrackingThreadPool.createCachedPool, which is called again on every
 * create call.
 */
package com.welsavex.base;

import java.util.concurrent.ExecutorService;

public final class ThreadPoolFactory {
    private ThreadPoolFactory() {
    }

    /** The cached pool (type -2). */
    public static ExecutorService create() {
        return TrackingThreadPool.createCachedPool();
    }
}
