// Stand-in for Google Play Billing's BillingFlowParams: the products to buy and the flow options.
package com.welsavex.base;

import java.util.ArrayList;

public final class FlowParams {
    public boolean hasPackageName;
    public Object updateParams;
    public ArrayList<Object> extras;
    public FrozenList productParamsList;
}
