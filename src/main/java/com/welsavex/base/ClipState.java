package com.welsavex.base;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** DrawableState with the rect cut out of the drawing; a copy gets its own rect. */
public final class ClipState extends DrawableState {
    public final RectF clipRect;

    public ClipState(DrawableState orig) {
        super(orig);
        // A copy of a ClipState gets its own rect, so the copies clip separately; from any other
        // state the rect starts empty.
        clipRect = orig instanceof ClipState ? new RectF(((ClipState) orig).clipRect) : new RectF();
    }

    @Override
    public Drawable newDrawable() {
        return new ClippedDrawable(this);
    }
}
