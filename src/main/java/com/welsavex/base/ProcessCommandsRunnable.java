package com.welsavex.base;

/** A Runnable by kind. kind 10: runs the commands queued on a WorkDispatcher. */
public final class ProcessCommandsRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ProcessCommandsRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((WorkDispatcher) target).processCommands();
                return;
            default:
                // Any other kind is a programming error, so it fails at once instead of doing
                // nothing.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
