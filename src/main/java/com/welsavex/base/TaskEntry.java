package com.welsavex.base;

/** A kind-switch holder: kind says what target is. */
public class TaskEntry {
    public final int kind;
    public final Object target;

    public TaskEntry(int kind, Object target) {
        // Readers cast target by kind, so the two must match.
        this.kind = kind;
        this.target = target;
    }
}
