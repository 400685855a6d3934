/*
 * Binder interface with one callback, notifyChanged, taking no arguments.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void notifyChanged();
}
