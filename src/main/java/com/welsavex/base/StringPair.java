/*
 * An immutable pair of two string references, first and second, set at construction.
 */
package com.welsavex.base;

public final class StringPair {

    public final String first;

    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
