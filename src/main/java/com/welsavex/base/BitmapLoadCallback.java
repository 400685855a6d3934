/*
 * Receives a loaded bitmap with its data source, or a reset.
 */
package com.welsavex.base;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {

    void onBitmapLoaded(Bitmap bitmap, DataSource dataSource);

    void onReset();
}
