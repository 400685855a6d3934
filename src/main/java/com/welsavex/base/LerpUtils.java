package com.welsavex.base;

/** Linear interpolation. */
public final class LerpUtils {
    /** start at fraction 0, end at 1, rounded to the nearest int between. */
    public static int lerp(int start, float fraction, int end) {
        // Halves round up, so lerp(10, 0.25f, 20) is 13. Fractions outside 0..1 go past the ends:
        // lerp(0, 1.5f, 10) is 15.
        return start + Math.round(fraction * (end - start));
    }
}
