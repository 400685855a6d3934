/*
 * Dialog click listener that ignores the button pressed and always calls
 * DialogActions.onChoice(2).
 */
package com.welsavex.base;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        DialogActions.onChoice(2);
    }
}
