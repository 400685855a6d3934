/*
 * Shows a GIF as a still image. Each draw asks the FrameLoader in state for the first frame, which
 * is decoded once and then kept, and scales it into the drawable's bounds. The shared paint
 * carries alpha and colour filter.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/** Draws a GIF's first frame over its bounds; state holds the frame loader. */
public final class GifFrameDrawable extends Drawable {
    public final State state;
    /**
     * Bitmap filtering smooths the frame when the bounds differ from its size.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifFrameDrawable(FrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The constructor always stores a FrameLoader, which makes this cast hold. A null frame,
        // as when the bytes cannot be decoded, draws nothing.
        Bitmap frame = ((FrameLoader) state.frameLoader).getFirstFrame();
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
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
        // Translucent, since the frame may hold transparent pixels and alpha can be lowered.
        return PixelFormat.TRANSLUCENT;
    }

    public static final class State {
        public final Object frameLoader;

        public State(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }
}
