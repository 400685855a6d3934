package com.welsavex.base;

import java.util.concurrent.CountDownLatch;

/** Keeps the first value (or the error) of a source; blockingGet waits for the end. */
public final class BlockingObserver {
    public volatile Disposable upstream;
    public volatile Object value;
    public volatile Throwable error;
    public final CountDownLatch done = new CountDownLatch(1);

    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    public void onNext(Object v) {
        // Only the first non-null value is kept; later onNext calls are ignored.
        if (value == null) {
            value = v;
        }
    }

    public void onError(Throwable e) {
        error = e;
        // The latch opens once, on onError or onComplete, whichever comes first.
        done.countDown();
    }

    public void onComplete() {
        done.countDown();
    }

    /** Waits for the source to end; its error comes back wrapped in a RuntimeException. */
    public Object blockingGet() throws InterruptedException {
        // No timeout: a source that never ends blocks here forever.
        done.await();
        if (error != null) {
            throw new RuntimeException(error);
        }
        return value;
    }
}
