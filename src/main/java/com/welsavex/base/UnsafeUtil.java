package com.welsavex.base;

import java.security.AccessController;

import sun.misc.Unsafe;

/**
 * The JVM's Unsafe, found by UnsafeLookupAction; null where the runtime has none.
 */
public final class UnsafeUtil {
    /**
     * Looked up once, when the class loads; may be null.
     */
    public static final Unsafe UNSAFE = getUnsafe();

    private UnsafeUtil() {
    }

    @SuppressWarnings("removal")
    public static Unsafe getUnsafe() {
        try {
            return (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction());
        } catch (Throwable e) {
            return null;
        }
    }
}
