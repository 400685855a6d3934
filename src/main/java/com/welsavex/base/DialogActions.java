package com.welsavex.base;

/**
 * The user's choice on the rate dialog (2: don't remind me again), kept in the
 * default prefs under rate_choice. After choice 2 the dialog is not offered again.
 */
public final class DialogActions {
    public static final String KEY = "rate_choice";

    private DialogActions() {
    }

    public static void onChoice(int choice) {
        PrefsStore.getInstance("").put(KEY, choice);
    }

    public static boolean mayRemind() {
        // The default is 0 when nothing was stored, so reminders continue until choice 2 is saved.
        return PrefsStore.getInstance("").prefs.getInt(KEY, 0) != 2;
    }
}
