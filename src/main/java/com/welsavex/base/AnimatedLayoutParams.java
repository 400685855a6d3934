/*
 * Layout parameters for a LinearLayout child that also carry a public int flags value, a
 * Scheduler2 spec and an Interpolator. Every constructor only forwards to the matching
 * LinearLayout.LayoutParams constructor. The three extra fields therefore start at 0 or null, even
 * when copying from another AnimatedLayoutParams, and callers must set them afterwards.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public int flags;
    public Scheduler2 spec;
    public Interpolator interpolator;

    @SuppressWarnings({"SameParameterValue", "unused"})
    public AnimatedLayoutParams(@NonNull Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public AnimatedLayoutParams(@NonNull ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    @SuppressWarnings("unused")
    public AnimatedLayoutParams(@NonNull LinearLayout.LayoutParams source) {
        super(source);
    }

    @SuppressWarnings("unused")
    public AnimatedLayoutParams(@NonNull ViewGroup.LayoutParams source) {
        super(source);
    }

}
