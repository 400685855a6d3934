package com.welsavex.base;

/**
 * Told the size a Target wants.
 */
public interface SizeReadyCallback {
    /**
     * Called with the size the Target asked for; SizeValidator says which sizes are usable.
     */
    void onSizeReady(int width, int height);
}
