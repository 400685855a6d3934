package com.welsavex.base;

import java.util.Arrays;

/**
 * The encoded bytes of one field a message did not know.
 */
public final class UnknownField {
    public final byte[] bytes;

    public UnknownField(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getSerializedSize() {
        // The stored encoding is the size; nothing is added.
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        // Compared by content, so equal bytes in different arrays match.
        return other instanceof UnknownField && Arrays.equals(bytes, ((UnknownField) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
