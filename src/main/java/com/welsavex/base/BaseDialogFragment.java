package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog fragment: arguments as a field, the dialog built by onCreateDialog(), which
 * may turn showsDialog off to show none, and shown through a FragmentStack.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Bundle arguments;
    public boolean showsDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    public Dialog onCreateDialog() {
        // By default this is DialogFragment's own dialog, built with no saved state.
        return super.onCreateDialog(null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Seeded from the current setting so that onCreateDialog() may turn it off.
        showsDialog = getShowsDialog();
        Dialog dialog = onCreateDialog();
        // Applied after the hook, so a subclass that clears showsDialog gets no dialog shown.
        setShowsDialog(showsDialog);
        return dialog;
    }

    public void show(FragmentStack stack, String tag) {
        show(stack.manager, tag);
    }
}
