/*
 * Drives the billing client. refresh builds the BillingApi on first use and connects, and a setup
 * with code 0 then asks for the product details. Stored details send onBillingReady to each
 * purchase listener on the main thread. Purchases from a flow or a query are trimmed into state
 * and handed to PurchaseResultTask, with mode 0 for a flow and 1 for a query.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the billing connection and the details of unlock_lifetime_pro. Flow results go to the
 * purchase listeners and query results to the restore listeners, each through a
 * PurchaseResultTask on the main thread.
 */
public final class PurchaseManager implements BillingApi.Listener {
    static final String TAG = "PurchaseManager";

    public final ArrayList<PurchaseListener> purchaseListeners = new ArrayList<>();
    public final ArrayList<PurchaseListener> restoreListeners = new ArrayList<>();
    /** The connection's start and end times and the last purchases seen (at most maxSize). */
    public final PurchaseState state = new PurchaseState();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Object details;
    public Object billingApi;

    public boolean isReady() {
        // billingApi is typed Object, so the connected flag is read through a cast; it is false
        // before the first refresh.
        return billingApi != null && ((BillingApi) billingApi).connected;
    }

    /** Connects when not connected; once connected, fetches the product details if missing. */
    public void refresh() {
        if (billingApi == null) {
            billingApi = new BillingApi(AppContainer.getInstance().getContext().getPackageName(), this);
        }
        // When not connected it connects, and the details are fetched after setup finishes; when
        // connected without details it fetches them now.
        if (!isReady()) {
            reconnect();
        } else if (details == null) {
            ((BillingApi) billingApi).queryProductDetails(AppConstants.PRODUCT_ID);
        }
    }

    public void reconnect() {
        // refresh builds the client and calls back here through its not-ready branch, so this
        // recursion goes only one level deep.
        if (billingApi == null) {
            refresh();
            return;
        }
        // startTime and endTime in state bracket the connection attempt, and endTime is set in
        // onBillingSetupFinished.
        state.startTime = System.currentTimeMillis();
        ((BillingApi) billingApi).startConnection();
    }

    /** Queries the owned purchases; the answer goes to the restore listeners. */
    public void restore() {
        // When not ready, only refresh runs and this restore is not kept; it starts again through
        // showRestoring when onBillingReady sees restoreRequested.
        if (!isReady()) {
            refresh();
            return;
        }
        ((BillingApi) billingApi).queryPurchases();
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        state.endTime = System.currentTimeMillis();
        log(result.responseCode, result.debugMessage);
        // Only code 0 goes on to the details query, and any other code is just logged.
        if (result.responseCode == 0) {
            ((BillingApi) billingApi).queryProductDetails(AppConstants.PRODUCT_ID);
        }
    }

    @Override
    public void onProductDetails(BillingResult result, ProductInfo productDetails) {
        log(result.responseCode, result.debugMessage);
        // A failed or empty answer leaves details null, so the dialog stays not ready and the next
        // refresh asks again.
        if (result.responseCode != 0 || productDetails == null) return;
        details = productDetails;
        mainHandler.post(() -> {
            // Iterates a copy, so a listener that removes itself during the callback does not
            // break the loop.
            for (PurchaseListener listener : new ArrayList<>(purchaseListeners)) {
                listener.onBillingReady();
            }
        });
    }

    @Override
    public void onPurchases(BillingResult result, List<Purchase> purchases, boolean fromFlow) {
        // Example: with maxSize 3 and five purchases, items keeps the first three, and a null list
        // leaves items empty.
        state.items.clear();
        if (purchases != null) {
            state.items.addAll(purchases.subList(0, Math.min(purchases.size(), state.maxSize)));
        }
        // The task gets the full purchase list, not the trimmed copy in state.
        mainHandler.post(new PurchaseResultTask(this, result, purchases, fromFlow ? 0 : 1));
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        // Posted so that the acknowledgement result is handled on the main thread.
        mainHandler.post(new TaskRunnable(this, result));
    }

    public static void onReadyChecked(boolean ready) {
        Log.d(TAG, "billing ready: " + ready);
    }

    public static void onLaunch(HostActivity activity, ProductInfo productDetails) {
        Log.d(TAG, "launch flow for " + productDetails.productId + " in " + activity.getClass().getSimpleName());
    }

    public static void onLaunchFailed() {
        Log.w(TAG, "billing flow not launched");
    }

    public static void log(int code, Object detail) {
        Log.d(TAG, "code " + code + ": " + detail);
    }

    public static void log(Object detail) {
        Log.d(TAG, String.valueOf(detail));
    }

    public static void log() {
        Log2.report();
    }
}
