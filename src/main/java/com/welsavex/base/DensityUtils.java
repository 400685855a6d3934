package com.welsavex.base;

import android.content.res.Resources;

public abstract class DensityUtils {
    public static int dp2px(float dp) {
        // Adds 0.5 and then truncates, using the system density: 10dp at density 2.625 gives
        // 26.75, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Progress callbacks: hideProgress once the work is done, onSubscribe when it starts. */
    public abstract void hideProgress();

    public abstract void onSubscribe(Disposable d);
}
