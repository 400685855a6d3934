/*
 * Holds a dialog's three button texts with their listeners, plus title and message; only context
 * is fixed, the other fields stay null until assigned.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.DialogInterface;

/** What an AlertDialogBuilder puts in its dialog. */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
