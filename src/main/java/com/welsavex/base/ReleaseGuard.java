/*
 * Once released is true, checkNotReleased throws; volatile makes the flag visible across threads.
 */
package com.welsavex.base;

public final class ReleaseGuard {
    public volatile boolean released;

    public void checkNotReleased() {
        if (this.released) {
            throw new IllegalStateException("Already released");
        }
    }
}
