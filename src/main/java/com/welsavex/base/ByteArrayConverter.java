package com.welsavex.base;

/**
 * Turns a byte array into the data class a loader gives.
 */
public interface ByteArrayConverter {
    Object wrapBytes(byte[] array);

    /**
     * The class of the objects wrapBytes returns.
     */
    Class getDataClass();
}
