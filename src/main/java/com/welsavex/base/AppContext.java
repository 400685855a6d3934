package com.welsavex.base;

import android.content.Context;

/** The application context, as registered with CoreUtils. */
public final class AppContext {
    public static Context get() {
        // Same source as AppContainer.getContext, so the two give the same context.
        return CoreUtils.getApplication();
    }
}
