package com.welsavex.base;

/** Whether Pro is unlocked: off until a purchase of unlock_lifetime_pro comes back. */
public final class Pro {
    public static final Pro instance = new Pro();

    /**
     * Kept in memory only, so it is false again every time the process starts.
     */
    public boolean isPro;
}
