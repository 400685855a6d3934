/*
 * A dialog fragment that returns a caller-supplied dialog when one is set, and otherwise builds a
 * single empty AlertDialog and reuses it. Cancellation is passed on to an optional listener.
 */
package com.welsavex.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends BaseDialogFragment {

    public Dialog providedDialog;

    public DialogInterface.OnCancelListener cancelListener;

    public AlertDialog dialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog result = this.providedDialog;
        if (result == null) {
            // showsDialog is cleared only on this fallback path, when no dialog was supplied.
            showsDialog = false;
            // Built once and cached, so later calls return the same instance.
            if (dialog == null) {
                Context context = getContext();
                CoreUtils.checkNotNull(context);
                dialog = new AlertDialog.Builder(context).create();
            }
            result = dialog;
        }
        return result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        if (null != cancelListener) {
            cancelListener.onCancel(dialog);
        }
    }

}
