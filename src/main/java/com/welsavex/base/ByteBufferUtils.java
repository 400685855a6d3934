package com.welsavex.base;

import java.util.concurrent.atomic.AtomicReference;

/** Byte buffer helpers; bufferRef keeps one scratch array for reuse across threads. */
public final class ByteBufferUtils {
    /**
     * Starts empty; holds at most one array at a time.
     */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
