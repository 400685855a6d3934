package com.welsavex.base;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /** Looks for id among the direct children of root and their descendants, not root itself. */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        // Children go in index order; the first child whose subtree holds the id wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
