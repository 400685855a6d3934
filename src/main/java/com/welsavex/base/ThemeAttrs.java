package com.welsavex.base;

/** Attribute ids of a styleable. */
public abstract class ThemeAttrs {

  /**
   * Two attribute ids, addressed as index 0 and 1 in this order.
   */
  public static final int[] THEME_ATTRS = {2130969886, 2130969887};
}
