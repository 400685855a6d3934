package com.welsavex.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment whose dialog comes from onCreateDialog(). (Minimal; issue 3 owns it.) */
public class BaseDialogFragment extends DialogFragment {
    public Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        arguments = getArguments();
        super.onCreate(savedInstanceState);
    }

    public Dialog onCreateDialog() {
        return super.onCreateDialog(null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog();
    }
}
