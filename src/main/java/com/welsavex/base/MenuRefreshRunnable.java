/*
 * Runnable that refreshes the activity's options menu for kind 0 and flushes the activity's
 * pending changes for any other kind. Two flush failures are swallowed only when their messages
 * match exactly: one thrown after onSaveInstanceState and one from a null FragmentHostCallback.
 * Any other IllegalStateException or NullPointerException, including a null message, is rethrown.
 */
package com.welsavex.base;

import kotlin.jvm.internal.Intrinsics;

public final class MenuRefreshRunnable implements Runnable {
    public final int kind;
    public final OptionsMenuActivity target;

    public MenuRefreshRunnable(OptionsMenuActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.invalidateOptionsMenu();
                break;
            }
            default:
                try {
                    OptionsMenuActivity.flushPendingChanges(target);
                } catch (IllegalStateException e) {
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action " +
                            "after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!Intrinsics.areEqual(e.getMessage(), "Attempt to invoke virtual method " +
                            "'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
        }
    }
}
