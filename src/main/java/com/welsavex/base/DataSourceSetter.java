package com.welsavex.base;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Points a media extractor or metadata retriever at some data.
 */
public interface DataSourceSetter {
    /**
     * Only the extractor form declares IOException; the retriever form declares none.
     */
    void setDataSource(MediaExtractor extractor, Object data) throws IOException;

    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
