package com.welsavex.base;

/**
 * Supplies a new empty list.
 */
public interface ListSupplier {
    /**
     * Each call gives a fresh empty list, not a shared one.
     */
    Object createList();
}
