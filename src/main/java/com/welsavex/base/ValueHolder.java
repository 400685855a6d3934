package com.welsavex.base;

/**
 * A node of a toString value list. kind 25: the list head, which holds no value itself;
 * omitNullValues tells whether null values are left out.
 */
public final class ValueHolder {
    public final int kind;
    public final boolean omitNullValues;
    /**
     * The head (kind 25) leaves value unset; entries follow through next.
     */
    public Object value;
    public Object next;

    public ValueHolder(int kind, boolean omitNullValues) {
        this.kind = kind;
        this.omitNullValues = omitNullValues;
    }
}
