/*
 * Represents an array type whose element is itself a generic type, such as List<String>[]. The
 * component is canonicalized once, in the constructor, so that equals, hashCode and toString all
 * work on that form.
 */
package com.welsavex.base;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    private final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = CoreUtils.canonicalize(componentType);
    }

    @Override
    public Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public boolean equals(Object other) {
        // Any GenericArrayType that CoreUtils.typesEqual accepts counts as equal, not only
        // instances of this class.
        return other instanceof GenericArrayType && CoreUtils.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public String toString() {
        return CoreUtils.getTypeName(componentType) + "[]";
    }
}
