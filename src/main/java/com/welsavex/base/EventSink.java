package com.welsavex.base;

/** Receives events by code. */
public interface EventSink {
    /**
     * What data holds depends on code.
     */
    void onEvent(int code, Object data);
}
