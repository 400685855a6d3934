package com.welsavex.base;

import android.content.Context;

/** Presents a menu and expands or collapses its items' action views. */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    /**
     * Both methods return whether the item's action view changed state.
     */
    boolean expandItemActionView(MenuItemEntry item);

    boolean collapseItemActionView(MenuItemEntry item);
}
