package com.welsavex.base;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;
import com.welsavex.ledshowtime.R;

/**
 * Starts the AppCenter services with the app secret and log URL of the string resources
 * appcenter_app_secret and appcenter_log_url (placeholders: a blank secret, and this machine).
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void start(Application application, Class[] services) {
        AppCenter.setLogLevel(StartupConfig.DEFAULT.logLevel);
        // The log URL is set before start, so even the first logs go to it.
        AppCenter.setLogUrl(application.getString(R.string.appcenter_log_url));
        AppCenter.start(application, application.getString(R.string.appcenter_app_secret),
                (Class<? extends AppCenterService>[]) services);
    }
}
