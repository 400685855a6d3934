package com.welsavex.base;

/** Told the result of loading the emoji font. */
public interface FontCallback {
    /**
     * Receives the metadata repository built from the loaded font.
     */
    void onResult(MetadataRepo repo);

    void onError(Throwable error);
}
