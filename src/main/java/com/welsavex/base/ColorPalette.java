package com.welsavex.base;

/** The text colours of a skin: one colour, or several for a gradient. */
public final class ColorPalette {
    public final int[] colors;

    public ColorPalette(int... colors) {
        // An array passed in is kept, not copied, so later writes to it show here.
        this.colors = colors;
    }
}
