/*
 * A ParameterizedType value built from an owner, a raw type and arguments, each put through
 * CoreUtils.canonicalize. Equality goes through CoreUtils.typesEqual against any
 * ParameterizedType, and toString renders the raw name with the arguments in angle brackets.
 */
package com.welsavex.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {
    private final Type ownerType;
    private final Type rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        this.ownerType = ownerType == null ? null : CoreUtils.canonicalize(ownerType);
        this.rawType = CoreUtils.canonicalize(rawType);
        // The varargs array is cloned before its arguments are checked and replaced, so the
        // caller's array is never changed; getActualTypeArguments also hands out a clone.
        this.typeArguments = typeArguments.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            CoreUtils.checkNotNull(this.typeArguments[i]);
            CoreUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = CoreUtils.canonicalize(this.typeArguments[i]);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType && CoreUtils.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // A null owner contributes 0 through Objects.hashCode.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ Objects.hashCode(ownerType);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(CoreUtils.getTypeName(rawType));
        // With no arguments only the raw name is returned; otherwise the arguments are joined by a
        // comma and a space, in the form Raw<A, B>.
        if (typeArguments.length == 0) {
            return builder.toString();
        }
        builder.append('<').append(CoreUtils.getTypeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            builder.append(", ").append(CoreUtils.getTypeName(typeArguments[i]));
        }
        return builder.append('>').toString();
    }
}
