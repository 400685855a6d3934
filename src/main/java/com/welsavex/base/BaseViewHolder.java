package com.welsavex.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** View holder of the app's list adapters (ItemListAdapter). */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        // itemView must not be null; RecyclerView.ViewHolder throws on null.
        super(itemView);
    }
}
