package com.welsavex.base;

import java.util.concurrent.Executor;

/** MultiFormatHelper's name for SerialTaskExecutor: its tasks run one after another, in order. */
public final class SerialExecutor extends SerialTaskExecutor {
    /**
     * Tasks reach executor one at a time, never overlapping.
     */
    public SerialExecutor(Executor executor) {
        super(executor);
    }
}
