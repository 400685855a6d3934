package com.welsavex.base;

/**
 * Builds the loader that turns models of one class into data of another.
 */
public interface LoaderRegistry {
    /**
     * modelClass is the input type, and dataClass is the type that open returns.
     */
    ModelLoader build(Class modelClass, Class dataClass);
}
