package com.welsavex.base;

/** A popup window that shows a menu. */
public interface MenuPopup {
}
