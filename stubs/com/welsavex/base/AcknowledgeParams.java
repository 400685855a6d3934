// Stand-in for Google Play Billing's AcknowledgePurchaseParams: the token of the purchase to acknowledge.
package com.welsavex.base;

public final class AcknowledgeParams {
    public String purchaseToken;
}
