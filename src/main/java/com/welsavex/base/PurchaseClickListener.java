/*
 * Handles clicks for a purchase screen, with the behavior set by a mode fixed at construction.
 * Mode 0 flags a restore request on the owning PurchaseListener, and any other mode starts a
 * purchase. The purchase path reads the shared BillingState.manager and its cached product
 * details, checks the billing connection, and then either reconnects or builds flow parameters and
 * launches billing from the owner's activity. Both paths end by tracking an analytics event.
 */
package com.welsavex.base;

import android.text.TextUtils;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PurchaseClickListener extends ViewClickListener {
   public final int mode;
   public final PurchaseListener owner;

   public PurchaseClickListener(PurchaseListener owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onViewClick(View v) {
      switch(this.mode) {
         case 0:
            // The flag is set even when billing is not ready, but the restoring status is shown
            // only if the manager reports ready.
            this.owner.restoreRequested = true;
            if (BillingState.manager.isReady()) {
               this.owner.statusView.showRestoring();
            }

            Object constants = AppConstants.instance;
            // The event is sent only when the analytics gate holds a service.
            if (AnalyticsGate.getInstance().service != null) {
               Object tracker = AnalyticsSession.instance.tracker;
               Analytics.trackEvent("restore_purchase_click");
            }
            return;
         default:
            if (this.owner.billingReady) {
               PurchaseManager manager = BillingState.manager;
               ProductInfo details = (ProductInfo)manager.details;
               // With no cached product details nothing is launched, though the click is still
               // tracked below.
               if (details != null) {
                  HostActivity activity = this.owner.requireActivity();
                  BillingApi adapter = (BillingApi)manager.billingApi;
                  boolean supported = adapter.connected;
                  // A connection not already marked as connected is checked actively before the
                  // result goes to onReadyChecked.
                  if (!supported) {
                     supported = adapter.checkConnection();
                  }

                  PurchaseManager.onReadyChecked(supported);
                  if (!supported) {
                     manager.reconnect();
                  } else {
                     PurchaseManager.onLaunch(activity, details);
                     Scheduler2 paramsBuilder = new Scheduler2(9, false);
                     paramsBuilder.data = details;
                     // The offer token is copied only when an offer exists and its token is
                     // non-null; otherwise the builder keeps no token.
                     if (details.getOffer() != null) {
                        details.getOffer().getClass();
                        String offerToken = details.getOffer().offerToken;
                        if (offerToken != null) {
                           paramsBuilder.token = offerToken;
                        }
                     }

                     if ((ProductInfo)paramsBuilder.data == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                     }

                     // Exactly one non-null entry is built, so the emptiness and null-entry checks
                     // that follow pass here.
                     List<ProductParams> productDetailsParamsList = Collections.singletonList(new ProductParams(paramsBuilder));
                     ArrayList<ProductParams> paramsList = new ArrayList<ProductParams>(productDetailsParamsList);
                     boolean emptyParams = paramsList.isEmpty();
                     if (emptyParams) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                     }

                     int count = paramsList.size();

                     for (int index = 0; index < count; ++index) {
                        ProductParams productDetailsParams = (ProductParams) paramsList.get(index);
                        if (productDetailsParams == null) {
                           throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                     }

                     FlowParams params = new FlowParams();
                     // True when the single product's JSON has a non-empty packageName, since
                     // optString returns an empty string for an absent key.
                     params.hasPackageName = !emptyParams && !((ProductParams)paramsList.get(0)).product.json.optString("packageName").isEmpty();
                     // Each argument is null and TextUtils.isEmpty(null) is true, so both flags
                     // are false and the exception below is not thrown.
                     boolean hasOldSkuPurchaseToken = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                     boolean hasOriginalTransactionId = !TextUtils.isEmpty(null);
                     if (hasOldSkuPurchaseToken && !hasOriginalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                     }

                     params.updateParams = new CrashReporter(5);
                     params.extras = new ArrayList<>();
                     params.productParamsList = FrozenList.copyOf(paramsList);
                     // A nonzero response code from the launch counts as a failure and is
                     // reported.
                     if (adapter.launchBillingFlow(activity, params).responseCode != 0) {
                        PurchaseManager.onLaunchFailed();
                     }
                  }
               }
            } else {
               // Billing is not ready yet, so the connecting status is shown and the manager is
               // asked to refresh instead of launching.
               this.owner.statusView.showConnecting();
               BillingState.manager.refresh();
            }

            constants = AppConstants.instance;
            if (AnalyticsGate.getInstance().service != null) {
               Object tracker = AnalyticsSession.instance.tracker;
               Analytics.trackEvent("purchase_click");
            }
            return;
      }
   }
}
