/*
 * Text view that paints its text from a colour array: none clears the shader, one becomes a plain
 * text colour, and two or more form a diagonal gradient sized to the view, rebuilt by both
 * setColors and size changes.
 */
package com.welsavex.showtime.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welsavex.base.Logging;

public final class GradientTextView extends AppCompatTextView {

    public int[] colors;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateShader() {
        if (colors != null) {
            int length = colors.length;
            if (length == 0) getPaint().setShader(null);
            else if (length == 1) {
                // Clearing the shader first keeps an earlier gradient from overriding the solid
                // colour.
                getPaint().setShader(null);
                setTextColor(colors[0]);
            } else {
                // Before layout both sizes are 0, so the gradient degenerates until onSizeChanged
                // rebuilds it with real dimensions.
                float width = getWidth();
                float height = getHeight();
                Logging.tree.log(new Object[]{width, height});
                getPaint().setShader(new LinearGradient(0f, 0f, width, height, colors, null, Shader.TileMode.CLAMP));
            }
            invalidate();
        } else {
            getPaint().setShader(null);
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Unchanged dimensions keep the existing gradient valid.
        if (w == oldw && h == oldh) return;
        updateShader();
    }

    public final void
    setColors(int[] colors) {
        this.colors = colors;
        updateShader();
    }
}
