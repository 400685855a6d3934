package com.welsavex.base;

/**
 * Encoded sizes on the wire.
 */
public final class ProtoSizes {
    private ProtoSizes() {
    }

    /** Bytes of value as an unsigned varint: 7 bits per byte, 1 to 5 bytes. */
    public static int varintSize(int value) {
        int size = 1;
        // For example, 300 takes 2 bytes; any negative int has its top bit set and takes 5.
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
