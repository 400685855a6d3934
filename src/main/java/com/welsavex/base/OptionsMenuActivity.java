package com.welsavex.base;

import androidx.appcompat.app.AppCompatActivity;

/** Activity base that MenuRefreshRunnable works on. */
public abstract class OptionsMenuActivity extends AppCompatActivity {
    /**
     * Runs the pending fragment changes and pops the top back-stack entry; with none, finishes.
     * After onSaveInstanceState this throws IllegalStateException.
     */
    public static void flushPendingChanges(OptionsMenuActivity activity) {
        // popBackStackImmediate runs pending transactions first. False means nothing was popped,
        // so the activity finishes instead.
        if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
            activity.finish();
        }
    }
}
