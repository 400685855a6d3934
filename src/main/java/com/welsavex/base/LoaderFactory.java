package com.welsavex.base;

/**
 * Makes a ModelLoader on top of the loaders a registry builds.
 */
public interface LoaderFactory {
    /**
     * The registry builds the inner loaders that the new loader sits on.
     */
    ModelLoader createModelLoader(LoaderRegistry registry);
}
