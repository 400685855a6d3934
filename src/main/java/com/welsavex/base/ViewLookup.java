package com.welsavex.base;

import android.view.View;
import android.view.ViewGroup;

/** Finds a binding's views: a direct child's own subtree holding the id, as generated bindings do. */
public final class ViewLookup {
    public static View findChildViewById(View rootView, int id) {
        // A plain View has no children, so it yields null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        // The root itself is never matched; children go in index order and the first hit wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
