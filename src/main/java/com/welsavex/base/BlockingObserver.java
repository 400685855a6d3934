package com.welsavex.base;

import java.util.concurrent.CountDownLatch;

/** Holds the one value or error a source gives. (Minimal; issue 9 owns it.) */
public final class BlockingObserver {
    public final CountDownLatch done = new CountDownLatch(1);
    public Object value;
    public Throwable error;

    public void onValue(Object v) {
        value = v;
        done.countDown();
    }

    public void onError(Throwable e) {
        error = e;
        ErrorReporter.report(e);
        done.countDown();
    }
}
