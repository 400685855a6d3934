/*
 * Styles a calendar item's TextView. Each call builds a new rounded background with this fill and
 * outline and sets the text colour.
 */
package com.welsavex.base;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** How a calendar item looks: text colour, fill, and an outline (width 0 for none). */
public final class ItemStyle {
    public final int textColor;
    public final int fillColor;
    public final int strokeColor;
    public final int strokeWidth;

    public ItemStyle(int textColor, int fillColor, int strokeColor, int strokeWidth) {
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    public void styleItem(TextView item) {
        GradientDrawable background = new GradientDrawable();
        // The radius is 18 dp in pixels: at density 2.0 it is 36 px.
        background.setCornerRadius(item.getResources().getDisplayMetrics().density * 18);
        background.setColor(fillColor);
        // The stroke width is used as pixels, unlike the radius, which is scaled by density.
        background.setStroke(strokeWidth, strokeColor);
        item.setTextColor(textColor);
        item.setBackground(background);
    }
}
