package com.welsavex.base;

/** Told when a menu closes, and asked whether it handles a menu. */
public interface MenuCallback {
    void configure(MenuModel menu, boolean allClosing);

    /**
     * Return true if this callback takes over the given menu.
     */
    boolean canHandle(MenuModel menu);
}
