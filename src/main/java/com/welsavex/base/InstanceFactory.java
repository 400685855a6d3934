package com.welsavex.base;

/**
 * Makes a new empty instance (an object, a list, a map) to fill in.
 */
public interface InstanceFactory {
    Object createContainer();
}
