package com.welsavex.base;

/**
 * The room a card's shadow takes around it. With corner overlap prevented, the part of the
 * corner radius a square content area would cut (1 - cos 45deg) is added.
 */
public final class ShadowPadding {
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    /** The shadow reaches further below than to the sides. */
    public static final float VERTICAL_MULTIPLIER = 1.5f;

    private ShadowPadding() {
    }

    /**
     * COS_45 is about 0.7071: shadow 4 and radius 10 give 4 + 0.2929 * 10, about 6.93.
     */
    public static float horizontal(float shadowSize, float radius, boolean preventCornerOverlap) {
        return preventCornerOverlap ? (float) (shadowSize + (1 - COS_45) * radius) : shadowSize;
    }

    public static float vertical(float shadowSize, float radius, boolean preventCornerOverlap) {
        // Shadow 4 and radius 10 give 6 + 2.93, about 8.93; without overlap prevention, just 6.
        float vertical = shadowSize * VERTICAL_MULTIPLIER;
        return preventCornerOverlap ? (float) (vertical + (1 - COS_45) * radius) : vertical;
    }
}
