package com.welsavex.base;

import android.view.View;

/** Click on a list row, guarded against double taps; kind 2: a skin row hands its tagged item to the adapter's onItemClick. */
public final class SkinItemClickListener implements View.OnClickListener {
    public final ClickGuard guard;
    public final ViewBindingHolder binding;
    public final Object owner;
    public final int kind;

    public SkinItemClickListener(ClickGuard guard, ViewBindingHolder binding, Object owner, int kind) {
        this.guard = guard;
        this.binding = binding;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A tap that the guard refuses is dropped before any kind is handled.
        if (!guard.tryClick()) {
            return;
        }
        // Other kinds do nothing past the guard; owner is cast to SkinItemAdapter only for kind 2.
        if (kind == 2) {
            // The row's tag is set on every bind to the item it shows.
            ((SkinItemAdapter) owner).onItemClick.invoke(binding.root.getTag());
        }
    }
}
