package com.welsavex.base;

import android.content.DialogInterface;

/** Kind 1: the rate dialog's rate now, which opens the store page of this app. */
public final class RateNowListener implements DialogInterface.OnClickListener {
    public final RateDialogFragment fragment;
    public final int kind;

    public RateNowListener(RateDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every other kind does nothing here, and the click just closes the dialog.
        if (kind == 1) {
            RateDialogFragment.openStore(fragment.requireContext(), fragment.isGooglePlayChannel);
        }
    }
}
