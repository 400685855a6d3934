/*
 * A sorted map whose put refuses null values unless allowNullValues was set at construction.
 */
package com.welsavex.base;

import java.util.TreeMap;

/** A sorted map; null values are refused unless allowNullValues. */
public final class TreeMapContainer extends TreeMap<Object, Object> {
    public final boolean allowNullValues;

    public TreeMapContainer(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public Object put(Object key, Object value) {
        // The check runs before storing, so a refused put leaves the map unchanged.
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
