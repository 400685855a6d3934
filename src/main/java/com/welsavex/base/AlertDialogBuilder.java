/*
 * Holds a DialogParams for callers to fill in; create() copies its context, title, message and
 * three buttons with their listeners into an AppCompat AlertDialog.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Fills params, then create() makes the alert dialog from them. */
public final class AlertDialogBuilder {
    public final Object params;

    public AlertDialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public Dialog create() {
        // This cast holds because the final params is set only in the constructor, and only to a
        // DialogParams.
        DialogParams p = (DialogParams) params;
        return new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setPositiveButton(p.positiveText, p.positiveListener)
                .setNegativeButton(p.negativeText, p.negativeListener)
                .setNeutralButton(p.neutralText, p.neutralListener)
                .create();
    }
}
