package com.welsavex.base;

/** Holds the handle of a scheduled task. (Minimal; issue 9 owns it.) */
public final class HandleSlot {
    public DisposableHandle handle;
}
