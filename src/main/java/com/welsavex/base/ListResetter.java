package com.welsavex.base;

/** Empties a list kept for reuse. */
public interface ListResetter {
    /**
     * Empties the given list in place, so the same object can be reused.
     */
    void clearList(Object list);
}
