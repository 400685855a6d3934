/*
 * Aliases of the androidx Lifecycle.Event constants, so each is the very enum value it names; the
 * private constructor keeps the class from being instantiated.
 */
package com.welsavex.base;

import androidx.lifecycle.Lifecycle;

/** The lifecycle events the process owner sends. */
public final class LifecycleEvent {
    private LifecycleEvent() {
    }

    public static final Lifecycle.Event ON_START = Lifecycle.Event.ON_START;
    public static final Lifecycle.Event ON_RESUME = Lifecycle.Event.ON_RESUME;
    public static final Lifecycle.Event ON_PAUSE = Lifecycle.Event.ON_PAUSE;
    public static final Lifecycle.Event ON_STOP = Lifecycle.Event.ON_STOP;
}
