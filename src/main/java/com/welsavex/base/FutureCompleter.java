package com.welsavex.base;

/**
 * Completes its future with a value at most once, and fails the future if this completer is
 * garbage collected before that happens.
 */
public final class FutureCompleter {
    public boolean wasSet;
    public FutureRef completer;
    public Object tag;
    public FutureHolder pendingFuture;

    /**
     * Sets the value of the associated future; on success the references held here are cleared.
     *
     * @param value the value to be used as the result
     */
    public final void setValue(Object value) {
        // wasSet is raised before the CAS, so finalize never cancels pendingFuture once a value
        // was offered, even if the CAS loses.
        wasSet = true;
        FutureRef ref = completer;
        if (ref != null) {
            AbstractFuture future = ref.future;
            // null is stored as NULL_VALUE because a null value slot means the future is not yet
            // complete.
            Object result = value == null ? AbstractFuture.NULL_VALUE : value;
            // Only the first completion wins; references are cleared only on success, so a losing
            // call keeps them.
            if (AbstractFuture.ATOMIC_HELPER.casValue(future, null, result)) {
                AbstractFuture.complete(future);
                tag = null;
                this.completer = null;
                pendingFuture = null;
            }
        }
    }

    /**
     * Fails a future that is still pending, then cancels pendingFuture if setValue never ran.
     */
    @Override
    public final void finalize() {
        // If the garbage collector runs the finalizers for this object, it means that the
        // completer object is no longer strongly reachable. If the future has not yet been completed
        // we can assume it never will be.
        FutureRef ref = completer;
        if (ref != null) {
            AbstractFuture future = ref.future;
            if (!future.isDone()) {
                FutureFailure failure =
                        new FutureFailure(
                                "The completer object was garbage collected - this future would otherwise never"
                                        + " complete. The tag was: "
                                        + tag,
                                2);
                // The CAS guards against another thread completing the future between isDone and
                // here.
                if (AbstractFuture.ATOMIC_HELPER.casValue(future, null, new Failure(failure))) {
                    AbstractFuture.complete(future);
                }
            }
        }
        if (!wasSet) {
            FutureHolder pending = pendingFuture;
            if (pending != null) {
                pending.cancel(null);
            }
        }
    }
}
