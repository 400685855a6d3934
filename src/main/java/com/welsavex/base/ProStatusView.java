/*
 * Sets the Pro dialog's status text from string resources, and the ready line depends on
 * Pro.instance.isPro.
 */
package com.welsavex.base;

import android.widget.TextView;

import com.welsavex.ledshowtime.R;

/** The Pro screen's status line. Showing the restoring status starts the restore query. */
public final class ProStatusView {
    public final TextView textView;

    public ProStatusView(TextView textView) {
        this.textView = textView;
    }

    public void show(int text) {
        textView.setText(text);
    }

    public void showConnecting() {
        show(R.string.pro_connecting);
    }

    public void showReady() {
        // With Pro already on, the ready state reads as unlocked rather than ready.
        show(Pro.instance.isPro ? R.string.pro_unlocked : R.string.pro_ready);
    }

    public void showPro() {
        show(R.string.pro_unlocked);
    }

    public void showRestoring() {
        show(R.string.pro_restoring);
        // The manager refreshes instead of querying when billing is not ready.
        BillingState.manager.restore();
    }
}
