package com.welsavex.base;

import android.view.MenuItem;

/** A menu item whose action view a presenter can expand or collapse. */
public interface MenuItemEntry extends MenuItem {
}
