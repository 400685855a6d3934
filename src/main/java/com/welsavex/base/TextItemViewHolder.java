/*
 * View holder with title, subtitle and label fields that the constructor leaves unset.
 */
package com.welsavex.base;

import android.view.View;
import android.widget.TextView;

public final class TextItemViewHolder extends BaseViewHolder {

  public TextView titleView;
  public TextView subtitleView;
  public String label;

  public TextItemViewHolder(View itemView) {
    super(itemView);
  }
}
