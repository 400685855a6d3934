package com.welsavex.base;

import java.util.concurrent.Executor;

/** An executor for background work. */
public interface TaskExecutor extends Executor {
}
