package com.welsavex.base;

/** Supplies an object on request; implementations choose what by their kind. */
public interface ObjectSupplier {
    /**
     * What comes back depends on the implementation and its kind.
     */
    Object get();
}
