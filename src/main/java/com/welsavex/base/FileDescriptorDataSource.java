/*
 * Hands the file descriptor inside a ParcelFileDescriptor to a MediaExtractor or a
 * MediaMetadataRetriever. A static helper merges one MutableMapField into another.
 */
package com.welsavex.base;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.AbstractMap;

public final class FileDescriptorDataSource implements DataSourceSetter {
    public static FileDescriptorDataSource instance;

    /**
     * Merges the entries of source into destination, copying destination first when it is not mutable.
     */
    public static final MutableMapField mergeMaps(Object destination, Object source) {
        MutableMapField merged = (MutableMapField) destination;
        AbstractMap map = (MutableMapField) source;
        // An empty source returns destination unchanged, even when destination is not mutable.
        if (!map.isEmpty()) {
            // A non-mutable destination is never written to: an empty one is replaced by a fresh
            // map, and a non-empty one by a copy flagged mutable, so callers must use the returned
            // map.
            if (!merged.mutable) {
                if (merged.isEmpty()) {
                    merged = new MutableMapField();
                } else {
                    merged = new MutableMapField(merged);
                    merged.mutable = true;
                }
            }
            merged.ensureMutable();
            if (!map.isEmpty()) {
                merged.putAll(map);
            }
        }
        return merged;
    }

    @Override
    public void setDataSource(MediaExtractor extractor, Object data) throws IOException {
        // data must be a ParcelFileDescriptor; any other type throws ClassCastException here.
        extractor.setDataSource(((ParcelFileDescriptor)data).getFileDescriptor());
    }

    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object data) {
        retriever.setDataSource(((ParcelFileDescriptor)data).getFileDescriptor());
    }

}
