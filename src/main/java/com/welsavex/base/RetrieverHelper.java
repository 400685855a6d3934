/*
 * Static pass-through that gives a MediaDataSource to MediaMetadataRetriever.setDataSource, with
 * no checks of its own.
 */
package com.welsavex.base;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class RetrieverHelper {
    public static void setDataSource(
            MediaMetadataRetriever mediaMetadataRetriever,
            MediaDataSource mediaDataSource
    ) {
        mediaMetadataRetriever.setDataSource(mediaDataSource);
    }
}
