package com.welsavex.base;

import android.util.Log;

import java.util.Arrays;

/** Debug log of the app; tree.log writes its values on one line under the app's tag. */
public final class Logging {
    public static final Logging tree = new Logging();

    public final void log(Object... values) {
        // Arrays.toString puts everything on one bracketed line: log(1, "a") logs "[1, a]".
        Log.d("Showtime", Arrays.toString(values));
    }
}
