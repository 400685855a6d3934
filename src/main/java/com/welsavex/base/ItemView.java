package com.welsavex.base;

/** What an ItemSource made for one item: the item, its position, and the options used. */
public final class ItemView {
    public final Object item;
    /**
     * The item's index in its list.
     */
    public final int position;
    public final ViewInfo viewInfo;

    public ItemView(Object item, int position, ViewInfo viewInfo) {
        this.item = item;
        this.position = position;
        this.viewInfo = viewInfo;
    }
}
