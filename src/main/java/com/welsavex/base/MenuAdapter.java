/*
 * Adapts the visible items of a MenuBuilder to a list view, with one simple_list_item_1 row per
 * item showing its title.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists a menu's visible items by title. */
public class MenuAdapter extends BaseAdapter {
    public final MenuBuilder menu;

    public MenuAdapter(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getCount() {
        // The visible items are fetched again on each call, so the count follows the menu's
        // current visibility.
        return menu.getVisibleItems().size();
    }

    @Override
    public MenuItem getItem(int position) {
        return menu.getVisibleItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are hidden
        // or shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getTitle());
        return view;
    }
}
