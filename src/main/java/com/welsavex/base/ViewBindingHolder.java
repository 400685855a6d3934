package com.welsavex.base;

import android.view.View;

/** The views of an inflated layout; kind names the layout (25: skin_item). */
public final class ViewBindingHolder {
    public final View root;
    public final View indicatorView;
    public final View itemView;
    public final int kind;

    /**
     * The views are kept as given; nothing here checks that they lie under root.
     */
    public ViewBindingHolder(View root, View indicatorView, View itemView, int kind) {
        this.root = root;
        this.indicatorView = indicatorView;
        this.itemView = itemView;
        this.kind = kind;
    }
}
