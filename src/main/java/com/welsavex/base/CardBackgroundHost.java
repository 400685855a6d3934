package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

/**
 * A card and the rounded background drawn behind it; the shadow padding set here becomes the
 * card's padding.
 */
public class CardBackgroundHost {
    public final Object cardView;
    public Object background;
    public final Rect shadowPadding = new Rect();

    public CardBackgroundHost(View cardView, RoundedBackground background) {
        this.cardView = cardView;
        this.background = background;
        cardView.setBackground(background);
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
        ((View) cardView).setPadding(left, top, right, bottom);
    }
}
