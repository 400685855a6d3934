package com.welsavex.base;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixel conversions; the forms without a context use the system density. */
public final class DimenUtils {
    /**
     * Same rounding as DensityUtils, at the system density rather than a context's.
     */
    public static int dpToPx(int dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return DensityUtils.dp2px(dp);
    }

    /** Unrounded pixels, for sizes kept as floats. */
    public static float dp(int dp) {
        // No rounding: 3dp at density 2.625 is 7.875 here, where dpToPx gives 8.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
