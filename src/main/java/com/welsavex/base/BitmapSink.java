package com.welsavex.base;

/**
 * Where released bitmaps go to be reused.
 */
public interface BitmapSink {
}
