package com.welsavex.base;

/** Supplies an object on demand. */
public interface ObjectSupplier {
    Object get();
}
