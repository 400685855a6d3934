// Stand-in for Google Play Billing's ProductDetails: a product read from its JSON (productId,
// type, title, packageName); one-time products have no subscription offer.
package com.welsavex.base;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {
    public final JSONObject json;
    public final String productId;

    public ProductInfo(String json) throws JSONException {
        this.json = new JSONObject(json);
        this.productId = this.json.optString("productId");
    }

    /** The subscription offer, which the stand-in's one-time products never have. */
    public Offer getOffer() {
        return null;
    }

    public static final class Offer {
        public String offerToken;
    }
}
