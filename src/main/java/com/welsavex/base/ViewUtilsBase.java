package com.welsavex.base;

import android.graphics.Matrix;
import android.view.View;

/** View operations used by transitions; each API level supplies its own implementation. */
public abstract class ViewUtilsBase {
    public abstract void setViewBounds(View view, int left, int top, int right, int bottom);

    /**
     * mapToGlobal and mapToLocal return nothing; their result goes into the matrix passed in.
     */
    public abstract void mapToGlobal(View view, Matrix matrix);

    public abstract void mapToLocal(View view, Matrix matrix);

    public abstract float getAlpha(View view);

    public abstract void setAlpha(View view, float alpha);

    public abstract void setVisibility(View view, int visibility);
}
