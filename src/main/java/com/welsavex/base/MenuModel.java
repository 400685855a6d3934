package com.welsavex.base;

/** A menu as a MenuCallback sees it. */
public interface MenuModel {
}
