package com.welsavex.base;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded resource and the load's lifecycle events, and reports the size it wants.
 */
public interface Target {
    /** Asks for the resource at its original size. */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onResourceReady(Object resource);

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    /**
     * The wanted size is reported through cb.
     */
    void getSize(SizeReadyCallback cb);

    /**
     * Detaches a cb earlier given to getSize.
     */
    void removeCallback(SizeReadyCallback cb);

    /**
     * The request whose result this target receives.
     */
    void setRequest(Request request);

    Request getRequest();

    void onStart();

    void onStop();

    void onDestroy();
}
