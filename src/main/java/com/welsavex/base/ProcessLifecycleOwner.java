/*
 * Turns per-activity start, resume, pause and stop calls into one process-wide lifecycle kept in a
 * LifecycleRegistry. Start and resume go out when their counts reach 1, pause is posted on the
 * main handler with a delay, and activityStopped sends ON_STOP only once pauseSent is true.
 */
package com.welsavex.base;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole process, from its activities' counts. Pause and stop wait
 * TIMEOUT_MS (delayedPauseRunnable: TaskRunnable kind 9 over this owner), so a configuration
 * change does not send them.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final long TIMEOUT_MS = 700;

    public int startedCounter;
    public int resumedCounter;
    /**
     * Both start true so that the first start and the first resume send their events.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public Runnable delayedPauseRunnable = new TaskRunnable(9, this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            registry.handleLifecycleEvent(LifecycleEvent.ON_START);
            stopSent = false;
        }
    }

    public void activityResumed() {
        resumedCounter++;
        // Example: rotation pauses the old activity (count 0, pause posted) and resumes the new
        // one within 700 ms (count 1, pauseSent still false), so the pending pause is cancelled
        // and no pause/resume pair is sent.
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                pauseSent = false;
            } else if (delayedPauseRunnable != null) {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    public void activityPaused() {
        resumedCounter--;
        if (resumedCounter == 0 && delayedPauseRunnable != null) {
            handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
        }
    }

    public void activityStopped() {
        startedCounter--;
        // While the pause is still pending, ON_STOP is not sent here and stopSent stays false.
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    }
}
