package com.welsavex.base;

/** A view of an array from offset up to limit. */
public final class ArraySlice {
    /**
     * Typed as Object so one slice can hold any array type.
     */
    public Object data;
    public int offset;
    public int limit;
}
