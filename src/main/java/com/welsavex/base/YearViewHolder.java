/*
 * Holds one year cell of a RecyclerView, whose item view is the TextView itself, kept for binding.
 */
package com.welsavex.base;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One year of the year grid. */
public final class YearViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public YearViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }
}
