package com.welsavex.base;

/**
 * An upstream source moved off the caller's thread: a SubscribeTask run by a scheduler
 * subscribes to it. kind 2: the upstream is an IntValueSource.
 */
public final class ObservableSubscribeOnIo {
    public final int kind;
    public final Object source;

    public ObservableSubscribeOnIo(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public void subscribeUpstream(BlockingObserver observer) {
        switch (kind) {
            // The subscription runs on whatever thread calls this, such as the scheduler's.
            case 2:
                ((IntValueSource) source).subscribe(observer);
                return;
            default:
                // An unknown kind is reported through onError instead of thrown, so the observer
                // still receives an outcome.
                observer.onError(new IllegalStateException("Unknown source kind " + kind));
        }
    }
}
