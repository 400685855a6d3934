/*
 * Draws with one anti-aliased Paint whose colour is refreshed from the shared DrawableState on
 * each draw, so a change to fillColor shows on the next frame. Alpha and the colour filter go to
 * the same paint.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/** Fills its bounds with the state's colour; subclasses wrap drawClipped. */
public class BaseShapeDrawable extends Drawable {
    public final DrawableState state;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseShapeDrawable(@NonNull DrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint.setColor(state.fillColor);
        // Subclasses override drawClipped rather than draw, so the colour is already set when they
        // paint.
        drawClipped(canvas);
    }

    public void drawClipped(@NonNull Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Returning the state itself means that drawables made from it share that state.
        return state;
    }
}
