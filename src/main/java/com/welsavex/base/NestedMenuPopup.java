package com.welsavex.base;

/** A popup that opens submenus beside itself, so it stays open when one opens. */
public interface NestedMenuPopup extends MenuPopup {
}
