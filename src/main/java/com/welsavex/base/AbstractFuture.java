/*
 * Implements a Future that is set from outside: a producer compare-and-sets value away from null
 * through ATOMIC_HELPER, then calls complete to wake threads blocked in get. isDone and
 * isCancelled read value without locking. get waits on the future's own monitor until value is
 * non-null, then doneValue turns the stored object into a result or an exception.
 */
package com.welsavex.base;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future completed from outside: value stays null while pending, then holds the result,
 * NULL_VALUE for a null result, or a Failure. Only the first compare-and-set wins.
 */
public class AbstractFuture implements Future<Object> {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    public volatile Object value;

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<AbstractFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

        public boolean casValue(AbstractFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes every thread waiting in get once a value is in place. */
    public static void complete(AbstractFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // This succeeds only while value is still null, so a future that already completed stays
        // completed and cancel returns false.
        if (ATOMIC_HELPER.casValue(this, null, new Failure(new CancellationException("Future.cancel() was called.")))) {
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        Object v = value;
        return v instanceof Failure && ((Failure) v).exception instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The check and the wait both run under the monitor that complete notifies on, so a
            // notifyAll issued after the check cannot be missed; the loop also absorbs spurious
            // wakeups.
            while (value == null) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                // The remaining time is recomputed after each wakeup: with a 100 ms timeout,
                // waking at 40 ms leaves 60 ms for the next wait.
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    /**
     * A CancellationException is rethrown as is, any other failure is wrapped in
     * ExecutionException, and NULL_VALUE comes back as null.
     */
    private static Object doneValue(Object v) throws ExecutionException {
        if (v instanceof Failure) {
            Throwable e = ((Failure) v).exception;
            if (e instanceof CancellationException) {
                throw (CancellationException) e;
            }
            throw new ExecutionException(e);
        }
        return v == NULL_VALUE ? null : v;
    }
}
