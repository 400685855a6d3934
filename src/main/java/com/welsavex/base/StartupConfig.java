package com.welsavex.base;

import android.util.Log;

/** How the SDKs start: logLevel is the log level SdkManager gives AppCenter. */
public final class StartupConfig {
    /**
     * Warnings and above unless a config says otherwise.
     */
    public static final StartupConfig DEFAULT = new StartupConfig(Log.WARN);

    public final Integer logLevel;

    public StartupConfig(Integer logLevel) {
        this.logLevel = logLevel;
    }
}
