/*
 * Throws an IllegalArgumentException, carrying no message, when a precondition is false.
 */
package com.welsavex.base;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
