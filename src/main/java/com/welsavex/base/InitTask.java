package com.welsavex.base;

/** Startup work that CoreUtils.setApplication runs off the main thread. */
public final class InitTask implements Runnable {
    public final int kind;

    public InitTask(int kind) {
        this.kind = kind;
    }

    /**
     * Runs off the main thread, so blocking here does not hold up startup.
     */
    @Override
    public void run() {
        // kind 0: reads the process name ahead, so later main-process checks find it cached
        ProcessUtils.getProcessName();
    }
}
