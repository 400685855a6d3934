package com.welsavex.base;

/** Errors no caller should swallow. */
public final class FatalErrors {
    private FatalErrors() {
    }

    /** Rethrows e when the VM or linkage is broken; otherwise returns. */
    public static void check(Throwable e) {
        // VirtualMachineError covers OutOfMemoryError and StackOverflowError.
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        // Any Throwable other than these two kinds, including other Errors, returns normally.
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }
}
