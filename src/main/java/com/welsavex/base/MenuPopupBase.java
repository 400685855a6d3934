/*
 * Shared base for menu popups: presenter hooks are no-ops, and action-view expand and collapse are
 * always refused. measureContentWidth sizes a popup to its widest adapter row, capped at a
 * maximum. Item clicks are routed back to the owning menu through the MenuAdapter behind the list,
 * with the flag passed to performItem depending on whether this popup is a NestedMenuPopup.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * Base class for a menu popup.
 */
public abstract class MenuPopupBase
        implements MenuPresenter, MenuPopup, AdapterView.OnItemClickListener  {
    public Rect bounds;

    public abstract void initMenu(MenuBuilder menu);

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // Do nothing.
    }

    @Override
    public final boolean expandItemActionView(MenuItemEntry item) {
        // false reports that no action view was expanded, and the collapse hook below does the
        // same.
        return false;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemEntry item) {
        return false;
    }

    /**
     * Measures each row unconstrained and returns the widest, or maxWidth as soon as any row
     * reaches it. For row widths 120 and 300 with maxWidth 280, the second row returns 280 without
     * measuring the rest; an empty adapter returns 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxWidth) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();

        int maxContentWidth = 0;
        View itemView = null;
        int itemType = 0;

        FrameLayout measureParent = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);

            // A convertView is reused only among rows of the same view type, since an adapter's
            // getView expects a recycled view of the type it asks for.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            // Created lazily, so an empty adapter allocates nothing; it serves as the parent that
            // getView inflates against.
            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth >= maxWidth) {
                return maxWidth;
            } else if (itemWidth > maxContentWidth) {
                maxContentWidth = itemWidth;
            }
        }

        return maxContentWidth;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter outerAdapter = (ListAdapter) parent.getAdapter();
        MenuAdapter adapter;
        // A list with headers or footers wraps the real adapter, and the MenuAdapter holding the
        // menu is the wrapped one.
        if (outerAdapter instanceof HeaderViewListAdapter) {
            adapter = (MenuAdapter) ((HeaderViewListAdapter) outerAdapter).getWrappedAdapter();
        } else {
            adapter = (MenuAdapter) outerAdapter;
        }
        // The item is read from the outer adapter because click positions count header rows, which
        // the wrapped adapter does not.
        final MenuItem item = (MenuItem) outerAdapter.getItem(position);
        adapter.menu.performItem(item, this, (this instanceof NestedMenuPopup) ? 4 : 0);
    }

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setAnchorView(View anchor);

    public abstract void setVerticalOffset(int yOffset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setHorizontalOffset(int xOffset);

    public abstract void setOverlapAnchor(boolean overlapAnchor);

    public abstract void setDropDownGravity(int gravity);

}
