package com.welsavex.base;

import com.google.gson.JsonIOException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class AccessChecks {
    private AccessChecks() {
    }

    /**
     * A field counts as accessible when it was made so, or when it and its class are public.
     */
    public static void checkAccessible(Object instance, Field field) {
        // Both the field and its declaring class must be public; a public field in a non-public
        // class still fails.
        boolean isPublic = Modifier.isPublic(field.getModifiers())
                && Modifier.isPublic(field.getDeclaringClass().getModifiers());
        if (!field.isAccessible() && !isPublic) {
            throw new JsonIOException(ReflectionNames.describe(field, true)
                    + " is not accessible and may not be made accessible; make it public or bind it without the access block");
        }
    }
}
