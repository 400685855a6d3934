package com.welsavex.base;

/** Holds a loaded resource. */
public interface ResourceHolder {
    /**
     * The loaded resource; its type depends on what was loaded.
     */
    Object get();
}
