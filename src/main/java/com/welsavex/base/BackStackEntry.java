package com.welsavex.base;

/** One back-stack entry: the name it was added under (its fragment's tag). */
public final class BackStackEntry {
    public final String name;

    /**
     * Stored as given; no null check is made.
     */
    public BackStackEntry(String name) {
        this.name = name;
    }
}
