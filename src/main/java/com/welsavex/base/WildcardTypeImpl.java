/*
 * Models a wildcard as one canonicalized upper bound and an optional canonicalized lower bound. A
 * lower bound is allowed only with Object as the upper bound. The accessors hand out fresh arrays,
 * equality defers to CoreUtils.typesEqual against any WildcardType, and toString prints the source
 * form.
 */
package com.welsavex.base;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** A wildcard with one upper bound and at most one lower bound. */
public final class WildcardTypeImpl implements WildcardType {
    private final Type upperBound;
    private final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        ArgumentChecks.checkArgument(lowerBounds.length <= 1);
        ArgumentChecks.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            CoreUtils.checkNotNull(lowerBounds[0]);
            CoreUtils.checkNotPrimitive(lowerBounds[0]);
            // "? super T" has Object as its upper bound, so any other upper bound given with a
            // lower one is refused.
            ArgumentChecks.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = CoreUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
        } else {
            CoreUtils.checkNotNull(upperBounds[0]);
            CoreUtils.checkNotPrimitive(upperBounds[0]);
            this.lowerBound = null;
            this.upperBound = CoreUtils.canonicalize(upperBounds[0]);
        }
    }

    @Override
    public Type[] getUpperBounds() {
        // A new array on each call, so a caller that changes it cannot change the stored bound.
        return new Type[]{upperBound};
    }

    @Override
    public Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : CoreUtils.EMPTY_TYPES;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WildcardType && CoreUtils.typesEqual(this, (WildcardType) other);
    }

    @Override
    public int hashCode() {
        // Without a lower bound the left part is the constant 1, so "?" and "? super X" hash
        // apart.
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
    }

    @Override
    public String toString() {
        if (lowerBound != null) {
            return "? super " + CoreUtils.getTypeName(lowerBound);
        } else if (upperBound == Object.class) {
            return "?";
        } else {
            return "? extends " + CoreUtils.getTypeName(upperBound);
        }
    }
}
