// Stand-in for the immutable list Google Play Billing keeps its flow products in.
package com.welsavex.base;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class FrozenList extends AbstractList<Object> {
    private final Object[] items;

    private FrozenList(Object[] items) {
        this.items = items;
    }

    public static FrozenList copyOf(Collection<?> items) {
        return new FrozenList(new ArrayList<Object>(items).toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
