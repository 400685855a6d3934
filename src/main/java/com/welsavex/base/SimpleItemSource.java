/*
 * Accepts every item: each becomes an ItemView of the item, its position and view info, with count
 * unused, and every item is selectable.
 */
package com.welsavex.base;

/** Kind 1: takes every item as it is. */
public final class SimpleItemSource implements ItemSource {
    public final int kind;

    public SimpleItemSource(int kind) {
        this.kind = kind;
    }

    @Override
    public ItemView createItemView(Object item, int position, int count, ViewInfo viewInfo) {
        return new ItemView(item, position, viewInfo);
    }

    @Override
    public boolean isSelectable(Object item) {
        return true;
    }
}
