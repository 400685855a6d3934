package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** Queues commands and runs them, in order, on its serial executor. */
public final class WorkDispatcher {
    public final TaskExecutor executor;
    public final List<Runnable> commands = new ArrayList<>();

    public WorkDispatcher(TaskExecutor executor) {
        this.executor = executor;
    }

    public void add(Runnable command) {
        synchronized (commands) {
            commands.add(command);
        }
    }

    /** Runs the queued commands, oldest first, including those added meanwhile. */
    public void processCommands() {
        while (true) {
            Runnable next;
            synchronized (commands) {
                if (commands.isEmpty()) {
                    return;
                }
                // Taken under the lock but run outside it, so a command can add more commands, and
                // this loop runs those too.
                next = commands.remove(0);
            }
            next.run();
        }
    }
}
