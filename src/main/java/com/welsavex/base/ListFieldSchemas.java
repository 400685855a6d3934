package com.welsavex.base;

/**
 * Kind of the list-field schema: LITE for lite messages.
 */
public final class ListFieldSchemas {
    /**
     * The only kind defined here.
     */
    public static final int LITE = 0;

    /**
     * Holds only constants and cannot be instantiated.
     */
    private ListFieldSchemas() {
    }
}
