/*
 * Returning false makes ImageDecoder fail on incomplete images instead of returning them.
 */
package com.welsavex.base;

import android.graphics.ImageDecoder;

public final class NoOpPartialImageListener implements ImageDecoder.OnPartialImageListener {

    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return false;
    }
}
