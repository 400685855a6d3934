package com.welsavex.base;

/** A scheduled task that can be cancelled. (Minimal; issue 9 owns it.) */
public interface DisposableHandle {
    void dispose();
}
