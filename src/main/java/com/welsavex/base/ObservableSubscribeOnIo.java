package com.welsavex.base;

import java.util.concurrent.Callable;

/** A source whose value is read where it is subscribed. (Minimal; issue 9 owns it.) */
public final class ObservableSubscribeOnIo {
    public final int kind;
    public final Object source;

    public ObservableSubscribeOnIo(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public void subscribe(BlockingObserver observer) {
        try {
            observer.onValue(((Callable<?>) source).call());
        } catch (Exception e) {
            observer.onError(e);
        }
    }
}
