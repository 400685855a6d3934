/*
 * Inflates skin items, wraps the indicator and the item image in a binding, and draws each
 * SkinItem: selection shows a check background and icon, the image takes the item's colour, and
 * the indicator is tinted with the palette's first colour. Each root view gets a click listener
 * built from a ClickGuard, its binding and this adapter.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.welsavex.ledshowtime.R;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that shows the skin colors.
 */
public final class SkinItemAdapter extends ItemListAdapter {

  public final LinkedNode onItemClick;

  public SkinItemAdapter(LinkedNode onItemClick) {
    super();
    this.onItemClick = onItemClick;
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(
          Context context,
          ViewGroup parent
  ) {
    View view = LayoutInflater.from(context).inflate(R.layout.skin_item, parent, false);
    // missingId always names the view just looked up, so the exception below reports the first
    // required child that is absent.
    int missingId = R.id.indicator_iv;
    AppCompatImageView indicator =
            (AppCompatImageView) ViewLookup.findChildViewById(view, R.id.indicator_iv);
    if (indicator != null) {
      missingId = R.id.item_iv;
      ShapeableImageView itemImage = (ShapeableImageView) ViewLookup.findChildViewById(view, R.id.item_iv);
      if (itemImage != null) {
        ConstraintLayout root = (ConstraintLayout) view;
        ViewBindingHolder binding = new ViewBindingHolder(root, indicator, itemImage, 25);

        ShapeAppearanceModel.Builder shapeBuilder = itemImage.getShapeAppearanceModel().toBuilder();
        // Corners are rounded to 4 dp once per holder, not on every bind.
        shapeBuilder.setAllCornerSizes(DimenUtils.dp(4));
        itemImage.setShapeAppearanceModel(shapeBuilder.build());

        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        ClickGuard guard = new ClickGuard();
        root.setOnClickListener(
                new SkinItemClickListener(guard, binding, this, 2));
        return new SkinItemViewHolder(binding);

      }
    }

    throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void bindViewHolder(
          BaseViewHolder holder,
          Object data
  ) {
    SkinItemViewHolder viewHolder = (SkinItemViewHolder) holder;
    SkinItem item = (SkinItem) data;
    Intrinsics.checkNotNullParameter(item, "item");
    ViewBindingHolder binding = viewHolder.binding;
    ConstraintLayout root = (ConstraintLayout) binding.root;
    AppCompatImageView indicatorIv = (AppCompatImageView) binding.indicatorView;
    // The tag is refreshed on each bind, so a recycled root always carries the item it currently
    // shows.
    root.setTag(item);
    if (item.selected) {
      root.setBackgroundResource(R.drawable.cp_bg_check_item);
      indicatorIv.setImageResource(R.drawable.cp_ic_check_light_item);
    } else {
      // Resource 0 clears the background and the icon, so a recycled view that was selected shows
      // no check.
      root.setBackgroundResource(0);
      indicatorIv.setImageResource(0);
    }
    ShapeableImageView itemImage = (ShapeableImageView) binding.itemView;
    itemImage.setBackgroundColor(item.color);
    int[] colors = item.palette.colors;
    Intrinsics.checkNotNullParameter(colors, "<this>");
    // An empty palette throws NoSuchElementException after the item colour has already been
    // applied.
    if (colors.length == 0) {
      throw new NoSuchElementException("Array is empty.");
    } else {
      // SRC_ATOP tints only the indicator's drawn pixels.
      indicatorIv.setColorFilter(colors[0], PorterDuff.Mode.SRC_ATOP);
    }
  }
}
