/*
 * Applies a billing result as a Runnable. Mode 0 handles a purchase result and any other mode
 * handles a restore. On response code 0, both paths scan the purchases for "unlock_lifetime_pro",
 * skipping purchases with purchaseState 4. They then set Pro.instance.isPro, write "created_time"
 * to preferences and notify the manager's listener list for that mode. Purchase mode also
 * acknowledges an unacknowledged pro purchase through manager.billingApi, passing the manager as
 * callback.
 */
package com.welsavex.base;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.welsavex.ledshowtime.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseResultTask implements Runnable {
	public final int mode;
	public final PurchaseManager manager;
	public final BillingResult result;
	public final List purchases;

	public PurchaseResultTask(PurchaseManager manager, BillingResult result, List purchases, int mode) {
		this.mode = mode;
		this.manager = manager;
		this.result = result;
		this.purchases = purchases;
	}

	@Override
	public final void run() {
		int responseCode = this.result.responseCode;
		List list = this.purchases;
		PurchaseManager iApManager = this.manager;
		if (this.mode == 0) {
			ArrayList arrayList = (ArrayList) iApManager.purchaseListeners;
			PurchaseManager.log(responseCode, list);
			if (responseCode == 0) {
				boolean isPro = false;
				if (list != null && !list.isEmpty()) {
					search:
					for (Purchase purchase : (List<Purchase>) list) {
						// Logs 1 for a purchase whose state is not 4 and 2 otherwise; a missing
						// purchaseState defaults to 1, so it counts as not 4.
						PurchaseManager.log(purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2, purchase);
						if (purchase.c.optInt("purchaseState", 1) == 4) {
							continue;
						}
						ArrayList products = purchase.a();
						PurchaseManager.log(TextUtils.join(",", products));
						for (Object product : products) {
							if (!"unlock_lifetime_pro".equals((String) product)) {
								continue;
							}
							PurchaseManager.log(purchase.c.optBoolean("acknowledged", true));
							// A missing "acknowledged" key defaults to true, so only an explicit
							// false leads to acknowledgement.
							if (!purchase.c.optBoolean("acknowledged", true)) {
								JSONObject jSONObject = purchase.c;
								// Reads "token" first and falls back to "purchaseToken" when that
								// key is absent.
								String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
								if (token == null) {
									throw new IllegalArgumentException("Purchase token must be set");
								}
								AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
								acknowledgeParams.purchaseToken = token;
								((BillingApi) iApManager.billingApi).acknowledge(acknowledgeParams, iApManager);
							}
							isPro = true;
							// The labeled break leaves both loops after the first pro match, so
							// later purchases are neither logged nor acknowledged.
							break search;
						}
					}
				}
				Pro.instance.isPro = isPro;
				// When pro, the text "null" is stored under the key; otherwise a null value is
				// stored.
				String createdTime = isPro ? "null" : null;
				PrefsStore.getInstance(AppContainer.getInstance().getContext()).prefs.edit().putString("created_time", createdTime).apply();
				if (isPro) {
					for (Object listener : arrayList) {
						((PurchaseListener) listener).onPurchased();
					}
				}
			} else if (responseCode == 1) {
				PurchaseManager.log();
			} else {
				// Shows the error toast once per registered purchase listener, so nothing is shown
				// when none are registered.
				int size = arrayList.size();
				for (int i = 0; i < size; i++) {
					ToastUtil.Companion.showToast(R.string.pay_purchase_error);
				}
				PurchaseManager.log();
			}
		} else {
			ArrayList arrayList2 = (ArrayList) iApManager.restoreListeners;
			PurchaseManager.log(responseCode, list);
			if (responseCode != 0) {
				PurchaseManager.log();
				for (Object listener : arrayList2) {
					((PurchaseListener) listener).onRestoreFailed();
				}
			} else {
				boolean isPro;
				if (list != null) {
					isPro = false;
					// This break exits only the product loop, so the scan goes on over the
					// remaining purchases; restore never acknowledges.
					for (Purchase purchase : (List<Purchase>) list) {
						if (purchase.c.optInt("purchaseState", 1) == 4) {
							continue;
						}
						ArrayList products = purchase.a();
						for (Object product : products) {
							if ("unlock_lifetime_pro".equals((String) product)) {
								isPro = true;
								break;
							}
						}
					}
				} else {
					PurchaseManager.log();
					isPro = false;
				}
				Pro.instance.isPro = isPro;
				String createdTime = isPro ? "null" : null;
				PrefsStore.getInstance(AppContainer.getInstance().getContext()).prefs.edit().putString("created_time", createdTime).apply();
				if (isPro) {
					for (Object listener : arrayList2) {
						((PurchaseListener) listener).onPurchased();
					}
				} else {
					// A successful restore with no pro product is still reported to restore
					// listeners as a failure.
					for (Object listener : arrayList2) {
						((PurchaseListener) listener).onRestoreFailed();
					}
				}
			}
		}
	}
}
