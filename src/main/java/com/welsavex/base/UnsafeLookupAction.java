/*
 * Finds the Unsafe instance by reflection. It makes each declared field of Unsafe accessible,
 * reads it statically and returns the first value that is an Unsafe. If none is, it throws
 * NoSuchFieldError.
 */
package com.welsavex.base;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeLookupAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe unsafe = UnsafeUtil.UNSAFE;
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object value = f.get(null);
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        throw new NoSuchFieldError("the Unsafe");
    }
}
