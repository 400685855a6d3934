package com.welsavex.base;

/** Told to write out what it buffered. */
public interface FlushListener {
    /**
     * No arguments: the listener knows its own buffer and destination.
     */
    void flush();
}
