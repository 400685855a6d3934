package com.welsavex.base;

/** A kind-switch holder: kind says what target is. */
public class TaskWrapper {
    public final int kind;
    public final Object target;

    public TaskWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
