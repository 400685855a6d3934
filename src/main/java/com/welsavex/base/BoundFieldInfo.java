package com.welsavex.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A field bound to a JSON name, with the reader for its value and the flags the adapter checks
 * before writing it.
 */
public final class BoundFieldInfo {
    public final String name;
    public final Field field;
    public final ValueReader adapter;
    public final boolean primitive;
    public final boolean staticFinal;
    // Access is checked at each write instead of forcing the field accessible.
    public final boolean blockInaccessible;

    public BoundFieldInfo(String name, Field field, ValueReader adapter, boolean blockInaccessible) {
        this.name = name;
        this.field = field;
        this.adapter = adapter;
        // Write-path flag: a primitive field cannot take a null.
        this.primitive = field.getType().isPrimitive();
        int modifiers = field.getModifiers();
        // Reflection cannot set a static final field, so it is flagged here.
        this.staticFinal = Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers);
        this.blockInaccessible = blockInaccessible;
    }
}
