package com.welsavex.base;

import java.util.HashMap;
import java.util.Map;

/** Named options that shape how an item is turned into a view or a resource. */
public final class ViewInfo {
    /**
     * Keyed by option name; a HashMap keeps no order and allows null values.
     */
    public final Map<String, Object> values = new HashMap<>();
}
