package com.welsavex.base;

/** Holder of one skin row, keeping its binding. */
public final class SkinItemViewHolder extends BaseViewHolder {
    public final ViewBindingHolder binding;

    public SkinItemViewHolder(ViewBindingHolder binding) {
        // The binding's root becomes the holder's item view.
        super(binding.root);
        this.binding = binding;
    }
}
