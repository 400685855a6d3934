package com.welsavex.base;

import java.util.HashMap;

/** Shared executors: pool type to (priority to executor). */
public final class ThreadPools {
    /**
     * Raw map: callers cast keys and values themselves.
     */
    public static final HashMap POOLS_BY_TYPE = new HashMap();

    private ThreadPools() {
    }
}
