/*
 * Sets a themed spinner adapter's drop-down theme only when it differs from the given one;
 * Objects.equals treats two null themes as equal.
 */
package com.welsavex.base;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import java.util.Objects;

public abstract class SpinnerUtils {
    public static void applyDropDownTheme(ThemedSpinnerAdapter adapter,
                                          Resources.Theme theme) {
        if (!Objects.equals(adapter.getDropDownViewTheme(), theme)) {
            adapter.setDropDownViewTheme(theme);
        }
    }
}
