/*
 * Measures the span that a tab's visible children cover. Width runs from the leftmost left edge to
 * the rightmost right edge, and height from the topmost top to the bottommost bottom; hidden and
 * gone children are ignored.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** A tab (icon and label side by side); its content is the span of its visible children. */
public class TabItemView extends LinearLayout {
    public TabItemView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        int left = Integer.MAX_VALUE;
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                left = Math.min(left, child.getLeft());
                right = Math.max(right, child.getRight());
            }
        }
        // With no visible child, left stays at MAX_VALUE and the width is 0; children spanning
        // 10..40 and 44..90 give 90 - 10 = 80.
        return left == Integer.MAX_VALUE ? 0 : right - left;
    }

    public int getContentHeight() {
        int top = Integer.MAX_VALUE;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                top = Math.min(top, child.getTop());
                bottom = Math.max(bottom, child.getBottom());
            }
        }
        // Works like the width: no visible child gives 0.
        return top == Integer.MAX_VALUE ? 0 : bottom - top;
    }
}
