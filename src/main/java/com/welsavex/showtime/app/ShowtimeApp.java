/*
 * Application subclass that, in initSdks, starts the App Center Analytics and Crashes services
 * through the shared SdkManager and registers an AppCallback in the global hook list, then in
 * onCreate wires the dispatcher callback and tracker config only when running in the app's main
 * process.
 */
package com.welsavex.showtime.app;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.base.AppCallback;
import com.welsavex.base.AppEnvironment;
import com.welsavex.base.CoreUtils;
import com.welsavex.base.Defaults;
import com.welsavex.base.DispatchCallback;
import com.welsavex.base.Dispatcher;
import com.welsavex.base.Hooks;
import com.welsavex.base.ProcessUtils;
import com.welsavex.base.Reporting;
import com.welsavex.base.SdkManager;
import com.welsavex.base.StartupConfig;
import com.welsavex.base.Tracker;
import com.welsavex.base.app.BaseApp;

public final class ShowtimeApp extends BaseApp {
    @Override
    public final void initSdks() {
        // Reading this static makes sure its class is initialized first
        Object logLevel = StartupConfig.DEFAULT.logLevel;
        Class[] services = {Analytics.class, Crashes.class};
        SdkManager manager = SdkManager.getInstance();
        // Holding the manager's monitor keeps this start call from interleaving with other code
        // synchronizing on the same singleton.
        synchronized (manager) {
            manager.start(this, services);
        }
        Hooks.registry.hooks.add(new AppCallback(7));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Other processes of this app run under names different from the package name, so they
        // skip this setup.
        if (CoreUtils.getApplication().getPackageName().equals(ProcessUtils.getProcessName())) {
            // Only in the main process; the static reads make sure these classes are initialized
            Object reporting = Reporting.INSTANCE;
            Dispatcher.getInstance().callback = new DispatchCallback(26);
            Object eventName = Tracker.eventName;
            Object defaults = Defaults.INSTANCE;
            Tracker.config = AppEnvironment.getInstance().config;
        }
    }
}
