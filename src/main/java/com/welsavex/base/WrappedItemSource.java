package com.welsavex.base;

import android.net.Uri;

/** Kind 0: web addresses (http or https, as text or Uri), made into views for the inner loader. */
public final class WrappedItemSource implements ItemSource {
    public final int kind;
    public final Object inner;

    public WrappedItemSource(int kind, Object inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public ItemView createItemView(Object item, int position, int count, ViewInfo viewInfo) {
        // Items that are not web addresses give null, not a view.
        return isSelectable(item) ? new ItemView(Uri.parse(item.toString()), position, viewInfo) : null;
    }

    @Override
    public boolean isSelectable(Object item) {
        if (!(item instanceof String || item instanceof Uri)) {
            return false;
        }
        // A String and a Uri are both judged by their text. A missing scheme gives null, which
        // matches neither; kind is not read.
        String scheme = Uri.parse(item.toString()).getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }
}
