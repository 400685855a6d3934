package com.welsavex.base;

/** A future that its producer completes, with cancel(value), when it gives up the work. */
public final class FutureHolder extends AbstractFuture {
    /** Completes with value (null allowed); false when already complete. */
    public boolean cancel(Object value) {
        // CAS from null, so only the first completion wins; null maps to NULL_VALUE because null
        // means not yet complete.
        if (ATOMIC_HELPER.casValue(this, null, value == null ? NULL_VALUE : value)) {
            complete(this);
            return true;
        }
        return false;
    }
}
