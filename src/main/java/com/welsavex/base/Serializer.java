package com.welsavex.base;

import java.io.IOException;

/**
 * Turns values into bytes and back.
 */
public interface Serializer {
    /**
     * Throws IOException when the value cannot be encoded.
     */
    byte[] serialize(Object value) throws IOException;

    /**
     * Throws IOException when the bytes cannot be decoded.
     */
    Object deserialize(byte[] bytes) throws IOException;
}
