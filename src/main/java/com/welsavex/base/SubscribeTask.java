package com.welsavex.base;

/** Subscribes the observer to the source when run. (Minimal; issue 9 owns it.) */
public final class SubscribeTask implements Runnable {
    public final ObservableSubscribeOnIo source;
    public final BlockingObserver observer;
    public final HandleSlot slot = new HandleSlot();

    public SubscribeTask(ObservableSubscribeOnIo source, BlockingObserver observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void run() {
        source.subscribe(observer);
    }
}
