package com.welsavex.base;

/** (Minimal; issue 9 owns it.) */
public final class FatalErrors {
    private FatalErrors() {
    }

    /** Rethrows errors the VM cannot recover from. */
    public static void check(Throwable e) {
        if (e instanceof VirtualMachineError) throw (VirtualMachineError) e;
        if (e instanceof LinkageError) throw (LinkageError) e;
    }
}
