package com.welsavex.base;

import android.content.ServiceConnection;

/** A service connection bound and unbound through TypedHelper's checks. */
public interface TrackedConnection extends ServiceConnection {
}
