/*
 * Inflates emoji_activity with no parent and looks up its child views by id once, so callers reach
 * them through final fields instead of repeated findViewById calls.
 */
package com.welsavex.base;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.welsavex.ledshowtime.R;

/** Views of layout emoji_activity. */
public final class EmojiActivityBinding {
  public final ConstraintLayout root;
  public final MaterialToolbar toolbar;
  public final AppBarLayout appBarLayout;
  public final NestedScrollView scrollView;
  public final AppCompatEditText editText;
  public final ImageButton historyBtn;
  public final ImageButton emojiBtn;
  public final FrameLayout emojiPanel;

  private EmojiActivityBinding(ConstraintLayout root) {
    this.root = root;
    // findViewById gives null for an id the layout lacks, so any of these fields can be null if
    // the layout has no such view.
    toolbar = root.findViewById(R.id.toolbar);
    appBarLayout = root.findViewById(R.id.app_bar_layout);
    scrollView = root.findViewById(R.id.scroll_view);
    editText = root.findViewById(R.id.edit_text);
    historyBtn = root.findViewById(R.id.history_btn);
    emojiBtn = root.findViewById(R.id.emoji_btn);
    emojiPanel = root.findViewById(R.id.emoji_panel);
  }

  public static EmojiActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false the layout's own root is returned, detached, and
    // its layout_ attributes are not applied; the cast fails unless that root is a
    // ConstraintLayout.
    return new EmojiActivityBinding((ConstraintLayout) inflater.inflate(R.layout.emoji_activity, null, false));
  }
}
