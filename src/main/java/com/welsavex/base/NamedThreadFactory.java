/*
 * Creates non-daemon, normal-priority threads named prefix-pool-N-thread-M. N comes from a static
 * counter shared by all factories, and M comes from this factory's own counter, held in the
 * AtomicLong it extends.
 */
package com.welsavex.base;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

    public static final AtomicInteger poolCount = new AtomicInteger(1);

    public final String namePrefix;

    public final int priority;

    public NamedThreadFactory(String poolName) {
        // Example: the first factory created for "io" names its threads "io-pool-1-thread-0", then
        // "io-pool-1-thread-1", and so on.
        this.namePrefix = poolName + "-pool-" + poolCount.getAndIncrement() + "-thread-";
        this.priority = Thread.NORM_PRIORITY;
    }

    @Override
    public final Thread newThread(Runnable r) {

        NamedThread t = new NamedThread(r, namePrefix + getAndIncrement(), 2);
        t.setDaemon(false);
        t.setUncaughtExceptionHandler(new UncaughtExceptionHandler());
        t.setPriority(priority);
        return t;
    }

}
