package com.welsavex.base;

/** Crash and error reporting front; read at start so it exists before anything reports. */
public final class Reporting {
    /**
     * Built when the class loads, so it already exists at the first report.
     */
    public static final Reporting INSTANCE = new Reporting();
}
