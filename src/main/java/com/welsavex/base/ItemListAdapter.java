/*
 * RecyclerView adapter over a plain list that ignores view types. Every holder is made the same
 * way from the parent's context, and binding passes the item at that position to the subclass.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** List adapter base: subclasses create a holder from a context and bind one item to it. */
public abstract class ItemListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Replacing or changing this list sends no change notification to the RecyclerView by itself.
     */
    public List<Object> items = new ArrayList<>();

    public abstract BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void bindViewHolder(BaseViewHolder holder, Object data);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
