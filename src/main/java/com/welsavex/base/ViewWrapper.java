/*
 * MultiFormatHelper built from a View, so its kind is 26.
 */
package com.welsavex.base;

import android.view.View;

public final class ViewWrapper extends MultiFormatHelper {
    public ViewWrapper(View view) {
        super(view);
    }
}
