package com.welsavex.base;

/** The app's one billing manager. */
public final class BillingState {
    /**
     * Made when the class loads and shared app-wide; never replaced.
     */
    public static final PurchaseManager manager = new PurchaseManager();

    private BillingState() {
    }
}
