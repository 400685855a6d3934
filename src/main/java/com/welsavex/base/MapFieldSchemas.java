package com.welsavex.base;

/**
 * Kind of the map-field schema: LITE for lite messages.
 */
public final class MapFieldSchemas {
    /**
     * The only kind defined here.
     */
    public static final int LITE = 0;

    /**
     * Holds only constants and cannot be instantiated.
     */
    private MapFieldSchemas() {
    }
}
