package com.welsavex.base;

/** Fixed values of the app's purchase flow. */
public final class AppConstants {
    public static final AppConstants instance = new AppConstants();
    /** The one product: Pro for life. */
    public static final String PRODUCT_ID = "unlock_lifetime_pro";

    /**
     * Private constructor: instance is the only object of this class.
     */
    private AppConstants() {
    }
}
