package com.welsavex.base;

/**
 * Makes the empty object that a reader then fills (a new instance, list or map).
 */
public interface InstanceFactory {
    /**
     * Returns Object; the reader casts to the container it expects.
     */
    Object createContainer();
}
