package com.welsavex.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for one emoji group.
 *
 * @property nameResId string resource id of the emoji group's name
 * @property list the emojis that belong to this group
 */
public final class EmojiGroup extends SearchResultItem {

  public final int nameResId;
  public final ArrayList list;

  public EmojiGroup(int nameResId, ArrayList list) {
    super("", null);
    this.nameResId = nameResId;
    this.list = list;
  }

  /** Tags that match the whole group in a search. */
  public List<String> matchTags = Collections.emptyList();

  public EmojiGroup(int nameResId, ArrayList list, List<String> matchTags) {
    this(nameResId, list);
    this.matchTags = matchTags;
  }

  public int getTitleRes() {
    return nameResId;
  }

  @SuppressWarnings("unchecked")
  public List<EmojiGroupItem> getItems() {
    return (List<EmojiGroupItem>) list;
  }

  public List<String> getMatchTags() {
    return matchTags;
  }

  /** A group stands for its items, so a click on it opens its page. */
  @Override
  public EmojiGroupItem getEmojiData() {
    return new EmojiGroupItem("", matchTags, getItems());
  }

  @Override
  public final String toString() {
    return "EmojiGroup(nameResId="
        + this.nameResId
        + ", list="
        + this.list
        + ")";
  }

  @Override
  public final int hashCode() {
    // Uses 31 as the multiplier; this must stay consistent with equals, which compares the same
    // two fields.
    return Integer.hashCode(nameResId) * 31 + list.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    // The same reference returns true at once; otherwise both the resource id and the list must
    // match.
    if (this != other) {
      if (other instanceof EmojiGroup) {
        EmojiGroup group = (EmojiGroup) other;
        if (nameResId == group.nameResId) {
          if (Intrinsics.areEqual(list, group.list)) {
            return true;
          }
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
