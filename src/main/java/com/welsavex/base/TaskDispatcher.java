package com.welsavex.base;

/** CoreUtils' shared dispatcher; kind names the pool type it hands work to. */
public final class TaskDispatcher {
    public final int kind;

    public TaskDispatcher(int kind) {
        // kind is stored as given; nothing here checks it.
        this.kind = kind;
    }
}
