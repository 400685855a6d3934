// Stand-in for Google Play Billing's ProductDetailsParams, made from its builder (a Scheduler2 of
// kind 9 holding the product as data and the offer token).
package com.welsavex.base;

public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(Scheduler2 builder) {
        this.product = (ProductInfo) builder.data;
        this.offerToken = builder.token;
    }
}
