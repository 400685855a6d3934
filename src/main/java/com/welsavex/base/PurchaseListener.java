package com.welsavex.base;

/**
 * The Pro screen's side of billing: its flags, its status view, and what the purchase manager
 * tells it. A restore asked for before billing was ready starts once it is.
 */
public abstract class PurchaseListener {
    /**
     * Set when a restore is asked for before billingReady; onBillingReady then starts it.
     */
    public boolean restoreRequested;
    public boolean billingReady;
    public ProStatusView statusView;

    public abstract HostActivity requireActivity();

    /** Billing connected and the product details came. */
    public void onBillingReady() {
        billingReady = true;
        if (restoreRequested) {
            // showRestoring also starts the restore query, so the deferred restore runs now.
            statusView.showRestoring();
        } else {
            statusView.showReady();
        }
    }

    public void onPurchased() {
        // A finished purchase, like a failed restore, drops any restore still waiting.
        restoreRequested = false;
        statusView.showPro();
    }

    public void onRestoreFailed() {
        restoreRequested = false;
        statusView.show(com.welsavex.ledshowtime.R.string.pro_restore_failed);
    }
}
