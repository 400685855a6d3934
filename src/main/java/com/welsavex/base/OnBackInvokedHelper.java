/*
 * Singleton that builds back-invocation callbacks from a supplier and registers or unregisters
 * them on a dispatcher. Dispatcher and callback arrive as Object and are cast where they are used,
 * so a wrong type throws ClassCastException.
 */
package com.welsavex.base;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Api33级新增的返回键回调helper
 */
public final class OnBackInvokedHelper {

    public static final OnBackInvokedHelper INSTANCE = new OnBackInvokedHelper();

    // 构建回退回调
    public final OnBackInvokedCallback createOnBackInvokedCallback(
            ObjectSupplier onBackInvoked
    ) {
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");
        // The adapter wraps the supplier with tag 2; a null supplier has already been rejected
        // above.
        return new BackInvokedAdapter(2, onBackInvoked);
    }

    // 注册返回调用回调
    public final void registerCallback(
            Object dispatcher, int priority, Object callback
    ) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        // The priority goes to the dispatcher unchanged, and both null checks run before any cast.
        Intrinsics.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(priority,
                (OnBackInvokedCallback) callback);
    }

    // 取消注册返回回调
    public final void unregisterCallback(
            Object dispatcher, Object callback) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(
                (OnBackInvokedCallback) callback);
    }
}
