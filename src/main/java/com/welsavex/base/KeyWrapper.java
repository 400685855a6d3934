package com.welsavex.base;

/** A key-store alias and the algorithm that protects data with it. */
public final class KeyWrapper {
    public final String alias;
    /**
     * Kept together because KeyAlgorithm's methods receive the whole wrapper.
     */
    public final KeyAlgorithm algorithm;

    public KeyWrapper(String alias, KeyAlgorithm algorithm) {
        this.alias = alias;
        this.algorithm = algorithm;
    }
}
