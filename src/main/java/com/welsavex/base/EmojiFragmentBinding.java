/*
 * Inflates emoji_fragment with no parent and looks up its search field, delete icon, list, pager
 * and tabs by id once, keeping them in final fields.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.ledshowtime.R;

/** Views of layout emoji_fragment. */
public final class EmojiFragmentBinding {
  public final LinearLayout root;
  public final EditText searchEt;
  public final ImageView deleteBackIv;
  public final RecyclerView listRv;
  public final ViewPager2 pager;
  public final TabLayout tabLayout;

  private EmojiFragmentBinding(LinearLayout root) {
    // Each lookup runs once here, so holding the views saves searching the tree again.
    this.root = root;
    searchEt = root.findViewById(R.id.search_et);
    deleteBackIv = root.findViewById(R.id.delete_back_iv);
    listRv = root.findViewById(R.id.list_rv);
    pager = root.findViewById(R.id.pager);
    tabLayout = root.findViewById(R.id.tab_layout);
  }

  public static EmojiFragmentBinding inflate(LayoutInflater inflater) {
    // The root comes back detached from any parent; the cast fails unless the layout's root is a
    // LinearLayout.
    return new EmojiFragmentBinding((LinearLayout) inflater.inflate(R.layout.emoji_fragment, null, false));
  }
}
