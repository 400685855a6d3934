/*
 * Wraps a byte array as a resource; get returns that same array, not a copy.
 */
package com.welsavex.base;

/** A resource made of bytes. */
public final class ByteArrayResource implements ResourceHolder {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
