package com.welsavex.base;

/**
 * Subscribes observer to source on the thread that runs this task. The observer is handed slot
 * at once, so it can cancel the scheduled work before it runs.
 */
public final class SubscribeTask implements Runnable {
    public final ObservableSubscribeOnIo source;
    public final BlockingObserver observer;
    public final HandleSlot slot = new HandleSlot();

    public SubscribeTask(ObservableSubscribeOnIo source, BlockingObserver observer) {
        this.source = source;
        this.observer = observer;
        // Runs in the constructor, so the observer holds slot before the task is ever scheduled.
        observer.onSubscribe(slot);
    }

    @Override
    public void run() {
        // If slot was disposed before this ran, upstream is never subscribed.
        if (!slot.isDisposed()) {
            source.subscribeUpstream(observer);
        }
    }
}
