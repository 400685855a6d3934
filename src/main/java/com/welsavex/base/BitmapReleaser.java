package com.welsavex.base;

import android.graphics.Bitmap;

/**
 * Gives a bitmap that is no longer shown back to a sink, and drops what it holds on reset.
 */
public interface BitmapReleaser {
    /**
     * Once released, the bitmap belongs to the sink for reuse.
     */
    void releaseBitmap(Bitmap bitmap, BitmapSink sink);

    void reset();
}
