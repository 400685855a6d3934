/*
 * newDrawable gives each drawable its own copy of this state, so setting fillColor on one drawable
 * does not change this object.
 */
package com.welsavex.base;

import android.graphics.drawable.Drawable;

/** Shared state of a BaseShapeDrawable: its fill colour. */
public class DrawableState extends Drawable.ConstantState {
    public int fillColor;

    public DrawableState(int fillColor) {
        this.fillColor = fillColor;
    }

    public DrawableState(DrawableState orig) {
        this.fillColor = orig.fillColor;
    }

    @Override
    public Drawable newDrawable() {
        return new BaseShapeDrawable(new DrawableState(this));
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
