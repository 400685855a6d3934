package com.welsavex.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The value of a map field; a new one is mutable, and once frozen any write through
 * ensureMutable throws UnsupportedOperationException.
 */
public final class MutableMapField extends LinkedHashMap {
    /**
     * Cleared to freeze the map. Nothing here sets it back to true.
     */
    public boolean mutable = true;

    public MutableMapField() {
    }

    public MutableMapField(Map map) {
        super(map);
    }

    /**
     * Callers must check this before writing. The map's own put and remove do not look at the
     * flag.
     */
    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
