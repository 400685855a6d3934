package com.welsavex.base;

import android.graphics.Typeface;

/**
 * A loaded emoji font: its typeface and the metadata list read from the font file.
 */
public final class MetadataRepo {
    public final Typeface typeface;
    public final Object metadataList;

    /**
     * Both values come from the same font file and never change after construction.
     */
    public MetadataRepo(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
