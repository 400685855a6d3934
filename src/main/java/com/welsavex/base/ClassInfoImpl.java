/*
 * Wraps a Java class as a ClassInfo; getJavaClass returns exactly the class it was built with.
 */
package com.welsavex.base;

public final class ClassInfoImpl implements ClassInfo {
    private final Class<?> javaClass;

    public ClassInfoImpl(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }
}
