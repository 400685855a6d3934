package com.welsavex.base.app;

import android.app.Application;

import com.welsavex.base.CoreUtils;

/** The app's base: registers the application with CoreUtils, then starts the SDKs. */
public abstract class BaseApp extends Application {
    public abstract void initSdks();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before initSdks, so SDK setup can already reach the application through
        // CoreUtils.
        CoreUtils.setApplication(this);
        initSdks();
    }
}
