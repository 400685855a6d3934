package com.welsavex.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle of one colour. With insetForPadding it is drawn inside
 * the shadow padding (ShadowPadding), so the shadow has room around it.
 */
public final class RoundedBackground extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();
    public float radius;
    /** The shadow size. */
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;

    public RoundedBackground(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    /** Rebuilds the drawn rectangle from bounds, or from the current bounds when null. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            // Null means use the current bounds, e.g. after padding or radius changed once layout
            // was done.
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        if (insetForPadding) {
            float vInset = ShadowPadding.vertical(padding, radius, insetForRadius);
            float hInset = ShadowPadding.horizontal(padding, radius, insetForRadius);
            // Rounded up, so the drawn rectangle never reaches into the shadow area; an inset of
            // 4.2 takes 5 pixels.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            // boundsF follows the whole-pixel boundsI from here on, not the fractional bounds.
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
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
        return PixelFormat.OPAQUE;
    }
}
