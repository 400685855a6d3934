package com.welsavex.base;

import android.graphics.Rect;
import android.view.View;

import androidx.cardview.widget.CardView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
        // Set at construction, so the card draws this background from the start.
        cardView.setBackground(background);
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
        // CardView ignores setPadding; its own delegate's shadow-padding path sets the padding.
        try {
            // Private field of CardView; if it can't be found, the lookup throws and surfaces as
            // IllegalStateException.
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            Method method = Class.forName("androidx.cardview.widget.CardViewDelegate")
                    .getMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            // Runs on the delegate this card holds, which applies the shadow padding as the card's
            // padding.
            method.invoke(field.get(cardView), left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            // Wrapped unchecked, so callers need not declare reflection exceptions.
            throw new IllegalStateException(e);
        }
    }
}
