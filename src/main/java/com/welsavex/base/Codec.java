package com.welsavex.base;

/**
 * The image format of encoded bytes.
 */
public enum Codec {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal that was stored.
     */
    JPEG,
    PNG,
    WEBP
}
