package com.welsavex.base;

/** The marquee settings stored by the main screen (read by VibratorSupplier kind 2). */
public final class MarqueeConfig {
    public String content;
    public float speed;
    /** Share of the text size range, 0 to 1; 0 fits the text to the screen. */
    public float textSize;
    public int skinIndex;
    /** One of FontCatalog.FONTS' ids; -1 is the system font. */
    public int fontId;
    /**
     * Keep this in step with vibrateDefaultOff, which stores the same flag.
     */
    public boolean vibrateEnabled;
    /** The same vibration flag, read with false as its default. */
    public boolean vibrateDefaultOff;
}
