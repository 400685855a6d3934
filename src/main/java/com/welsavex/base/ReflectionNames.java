/*
 * Formats a reflected field as a quoted class-and-name label for messages.
 */
package com.welsavex.base;

import java.lang.reflect.Field;

public final class ReflectionNames {
    private ReflectionNames() {
    }

    /**
     * "field 'com.example.Item#name'", or "Field ..." when capitalized.
     */
    public static String describe(Field field, boolean capitalized) {
        // The declaring class's binary name is used, so a nested class shows as Outer$Inner.
        return (capitalized ? "Field '" : "field '") + field.getDeclaringClass().getName() + "#" + field.getName() + "'";
    }
}
