package com.welsavex.base;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialog;

/** A dialog fragment with an AppCompat dialog, in the app's theme unless a subclass builds its own. */
public class BaseAppCompatDialogFragment extends BaseDialogFragment {
    @Override
    public Dialog onCreateDialog() {
        // With theme 0, AppCompatDialog takes the dialog theme from the context.
        return new AppCompatDialog(requireContext(), getTheme());
    }
}
