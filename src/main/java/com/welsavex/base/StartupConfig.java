package com.welsavex.base;

import android.util.Log;

/** How the SDKs start: options is the log level SdkManager gives AppCenter. */
public final class StartupConfig {
    public static final StartupConfig DEFAULT = new StartupConfig(Log.WARN);

    public final Integer options;

    public StartupConfig(Integer options) {
        this.options = options;
    }
}
