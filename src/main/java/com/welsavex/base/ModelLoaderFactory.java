package com.welsavex.base;

/**
 * Makes a ModelLoader.
 */
public interface ModelLoaderFactory {
    /**
     * Builds a loader for the given MetadataRepo.
     */
    ModelLoader create(MetadataRepo repo);
}
