package com.welsavex.base;

/**
 * Tells whether a message class is handled.
 */
public interface MessageTypeFilter {
    /**
     * True when cls is one of the handled message classes.
     */
    boolean supportsType(Class cls);
}
