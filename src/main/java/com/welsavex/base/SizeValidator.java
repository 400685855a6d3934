package com.welsavex.base;

/**
 * Checks target sizes.
 */
public final class SizeValidator {
    private SizeValidator() {
    }

    /** Each size must be positive or Target.SIZE_ORIGINAL. */
    public static boolean isValid(int width, int height) {
        return isValid(width) && isValid(height);
    }

    private static boolean isValid(int size) {
        // Zero and negative sizes fail, except SIZE_ORIGINAL, which is Integer.MIN_VALUE.
        return size > 0 || size == Target.SIZE_ORIGINAL;
    }
}
