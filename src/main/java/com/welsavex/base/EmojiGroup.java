package com.welsavex.base;

import java.util.ArrayList;

/**
 * Data class for one emoji group.
 *
 * @property nameResId string resource id of the emoji group's name
 * @property list the emojis that belong to this group
 */
public final class EmojiGroup {

  public final int nameResId;
  public final ArrayList list;

  public EmojiGroup(int nameResId, ArrayList list) {
    super();
    this.nameResId = nameResId;
    this.list = list;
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
          if (IntrinsicsKt.areEqual(list, group.list)) {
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
