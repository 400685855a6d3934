package com.welsavex.base;

import android.content.Context;
import android.view.MenuItem;

/** A menu whose items a popup performs. */
public class MenuBuilder extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    /**
     * Performs the item; flags as in performItemAction (4 keeps the menu open when a submenu
     * opens). The presenter is the popup the click came from.
     */
    public boolean performItem(MenuItem item, MenuPresenter presenter, int flags) {
        // Returns whether performItemAction handled the item.
        return performItemAction(item, flags);
    }
}
