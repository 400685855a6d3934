package com.welsavex.base;

/** (Minimal; issue 3 owns it.) */
public class CrashReporter {
    public final int kind;

    public CrashReporter(int kind) {
        this.kind = kind;
    }
}
