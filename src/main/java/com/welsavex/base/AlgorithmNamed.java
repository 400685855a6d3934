package com.welsavex.base;

/**
 * Names the cipher algorithm in use.
 */
public interface AlgorithmNamed {
    /**
     * The algorithm name as a string, as the implementer reports it.
     */
    String getAlgorithm();
}
