package com.welsavex.base;

import android.window.OnBackInvokedCallback;

/** An API 33 back callback; kind 2 asks its ObjectSupplier target on each back. */
public final class BackInvokedAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind casts target to ObjectSupplier; any other type throws ClassCastException on back.
     */
    @Override
    public final void onBackInvoked() {
        ((ObjectSupplier) target).get();
    }
}
