package com.welsavex.base;

/** A marquee skin: the background colour and the text colours (one, or a gradient). */
public final class ColorScheme {
    public final int background;
    public final TextAttr textColors;

    /**
     * Both values are stored as given, and a null textColors is not rejected.
     */
    public ColorScheme(int background, TextAttr textColors) {
        this.background = background;
        this.textColors = textColors;
    }
}
