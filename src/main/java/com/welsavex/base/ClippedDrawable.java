/*
 * Drawable that draws its shape everywhere except inside a clip rectangle held in a ClipState. The
 * constructor reuses the passed state when it already is a ClipState and wraps it otherwise.
 * setClipBounds edits that rectangle in place, and drawClipped cuts the rectangle out of the
 * canvas before the base drawing runs.
 */
package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class ClippedDrawable extends BaseShapeDrawable {
    @SuppressWarnings("StaticInitializerReferencesSubClass")
    public static final int DEFAULT_FLAGS = 0;
    public ClipState clipState;

    @Override
    public final void drawClipped(@NonNull Canvas canvas) {
        // An empty rectangle means no cutout, so drawing skips the canvas save and restore.
        if (clipState.clipRect.isEmpty()) {

            super.drawClipped(canvas);
            return;
        }
        canvas.save();
        // clipOutRect removes the rectangle from the drawable area, and the restore below undoes
        // it so later drawing on the canvas is not clipped.
        canvas.clipOutRect(clipState.clipRect);

        super.drawClipped(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        clipState = new ClipState(clipState);
        return this;
    }

    public final void setClipBounds(float left, float top,
                                    float right, float bottom) {
        RectF clipRect = clipState.clipRect;
        // Only a change in at least one edge updates the rectangle and requests a redraw.
        if (left != clipRect.left
                || top != clipRect.top
                || right != clipRect.right
                || bottom != clipRect.bottom) {
            clipRect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public ClippedDrawable(@NonNull DrawableState state) {
        super(state);
        clipState = state instanceof ClipState ? (ClipState) state : new ClipState(state);
    }
}
