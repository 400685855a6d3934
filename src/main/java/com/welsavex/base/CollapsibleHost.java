package com.welsavex.base;

/** An action view told when its menu item expands or collapses. */
public interface CollapsibleHost {
    /**
     * The calls carry no argument, so a view must keep any state it restores itself.
     */
    void onActionViewExpanded();

    void onActionViewCollapsed();
}
