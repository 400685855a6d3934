package com.welsavex.base;

/**
 * Supplies an executor.
 */
public interface ExecutorSupplier {
    /**
     * Returns Object, so callers cast to the executor type they expect.
     */
    Object get();
}
