// Stand-in for Google Play Billing's BillingClient (not served by any registry). It connects at
// once and knows the one product unlock_lifetime_pro, but holds no purchase: a flow ends as
// cancelled (code 1) and a purchase query finds nothing, unless a test's own call to
// setPurchases gives it purchases. Results come back on the calling thread.
package com.welsavex.base;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingApi {
    public interface Listener {
        void onBillingSetupFinished(BillingResult result);

        void onProductDetails(BillingResult result, ProductInfo details);

        /** Purchases from a flow (updated) or from a query (restore). */
        void onPurchases(BillingResult result, List<Purchase> purchases, boolean fromFlow);

        void onAcknowledgePurchaseResponse(BillingResult result);
    }

    private static final ArrayList<Purchase> purchases = new ArrayList<>();

    public final Listener listener;
    public final String packageName;
    public boolean connected;

    public BillingApi(String packageName, Listener listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    /** Only a test calls this: the purchases the store answers with from now on. */
    public static void setPurchases(List<Purchase> list) {
        purchases.clear();
        if (list != null) purchases.addAll(list);
    }

    public void startConnection() {
        connected = true;
        listener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    /** Probes the connection. */
    public boolean checkConnection() {
        return connected;
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetails(String productId) {
        if (!connected) {
            listener.onProductDetails(new BillingResult(-1, "Service disconnected"), null);
            return;
        }
        try {
            ProductInfo details = new ProductInfo("{\"productId\":\"" + productId
                    + "\",\"type\":\"inapp\",\"title\":\"Pro\",\"packageName\":\"" + packageName + "\"}");
            listener.onProductDetails(new BillingResult(0, ""), details);
        } catch (Exception e) {
            listener.onProductDetails(new BillingResult(6, String.valueOf(e)), null);
        }
    }

    public BillingResult launchBillingFlow(Activity activity, FlowParams params) {
        if (!connected) return new BillingResult(-1, "Service disconnected");
        ArrayList<Purchase> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (Object params1 : params.productParamsList) {
                if (purchase.a().contains(((ProductParams) params1).product.productId)) bought.add(purchase);
            }
        }
        // A flow shows no purchase screen; it ends at once, cancelled when no stored purchase
        // matches.
        if (bought.isEmpty()) {
            listener.onPurchases(new BillingResult(1, "User canceled"), null, true);
        } else {
            listener.onPurchases(new BillingResult(0, ""), bought, true);
        }
        return new BillingResult(0, "");
    }

    public void queryPurchases() {
        if (!connected) {
            listener.onPurchases(new BillingResult(-1, "Service disconnected"), null, false);
            return;
        }
        listener.onPurchases(new BillingResult(0, ""), new ArrayList<>(purchases), false);
    }

    /**
     * Unlike Play Billing, which answers -1 when disconnected, this stub acknowledges without
     * checking the connection.
     */
    public void acknowledge(AcknowledgeParams params, Listener ackListener) {
        for (Purchase purchase : purchases) {
            if (params.purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (org.json.JSONException ignored) {
                }
                ackListener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
                return;
            }
        }
        ackListener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned"));
    }
}
