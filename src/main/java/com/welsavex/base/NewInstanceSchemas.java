package com.welsavex.base;

/**
 * Kind of the new-instance schema: LITE builds lite messages.
 */
public final class NewInstanceSchemas {
    /**
     * The only kind defined here.
     */
    public static final int LITE = 0;

    /**
     * Holds only constants and cannot be instantiated.
     */
    private NewInstanceSchemas() {
    }
}
