/*
 * Shows the Pro dialog, wires its buy and restore buttons, and registers itself with the shared
 * PurchaseManager for purchase and restore results until the dialog is dismissed. If billing is
 * not connected or the product details are missing, it shows the connecting status and asks the
 * manager to refresh, and onBillingReady updates the status later.
 */
package com.welsavex.base;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welsavex.ledshowtime.R;

/** The Pro screen: a dialog with the status line, buy and restore. */
public final class ProDialog extends PurchaseListener implements DialogInterface.OnDismissListener {
    public final HostActivity activity;
    public AlertDialog dialog;

    public ProDialog(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public HostActivity requireActivity() {
        return activity;
    }

    public void show() {
        PurchaseManager manager = BillingState.manager;
        View view = LayoutInflater.from(activity).inflate(R.layout.pro_dialog, null);
        statusView = new ProStatusView(view.findViewById(R.id.pro_status_tv));
        view.findViewById(R.id.pro_buy_btn).setOnClickListener(new PurchaseClickListener(this, 1));
        view.findViewById(R.id.pro_restore_btn).setOnClickListener(new PurchaseClickListener(this, 0));
        // Both lists get this dialog before it shows, and onDismiss takes it out of both, so a
        // closed dialog gets no more results.
        manager.purchaseListeners.add(this);
        manager.restoreListeners.add(this);
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.pro_title).setView(view)
                .setOnDismissListener(this).show();
        // Ready needs both a connection and the product details; otherwise the flag is set later
        // by onBillingReady.
        billingReady = manager.isReady() && manager.details != null;
        if (billingReady) {
            statusView.showReady();
        } else {
            statusView.showConnecting();
            manager.refresh();
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        BillingState.manager.purchaseListeners.remove(this);
        BillingState.manager.restoreListeners.remove(this);
    }
}
