// Stand-in for Google Play Billing's BillingResult (not served by any registry): a response code
// (0 OK, 1 user cancelled, 3 billing unavailable, 6 error ...) and its debug message.
package com.welsavex.base;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
