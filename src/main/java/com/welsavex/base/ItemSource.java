/*
 * Creates an item view for each position and tells which items are selectable.
 */
package com.welsavex.base;

public interface ItemSource {
   ItemView createItemView(Object item, int position, int count, ViewInfo viewInfo);

   boolean isSelectable(Object item);
}
