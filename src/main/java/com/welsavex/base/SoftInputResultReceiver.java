package com.welsavex.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

/**
 * Answer to a show-keyboard request (TaskRunnable kind 6): if the keyboard stayed or went hidden,
 * it is toggled once more.
 */
public final class SoftInputResultReceiver extends ResultReceiver {
    public SoftInputResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Only hidden outcomes are retried; a shown or unchanged-shown keyboard is left alone.
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) CoreUtils.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no input method service there is nothing to toggle.
            if (imm != null) {
                // Toggled once with no flags; nothing watches this toggle's outcome, so there is
                // no retry loop.
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
