package com.welsavex.base;

import com.welsavex.ledshowtime.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The emoji panel's groups, shipped with the code. */
public final class EmojiRepository {
  /**
   * Filled by the static block when the class first loads.
   */
  public static final ArrayList<EmojiGroup> EMOJI_DATA_LIST = new ArrayList<>();

  static {
    // Flags: the words of each of a row's names are its tags; "flags" matches the whole group.
    ArrayList<EmojiGroupItem> flags = new ArrayList<>();
    for (String[] entry : CoreUtils.EMOJI_COUNTRY_NAMES) {
      // Example: the row {emoji, "New Zealand", "NZ"} gives the tags New, Zealand and NZ, because
      // names are joined and then split on spaces.
      flags.add(new EmojiGroupItem(entry[0], Arrays.asList(
          String.join(" ", Arrays.copyOfRange(entry, 1, entry.length)).split(" ")), null));
    }
    EMOJI_DATA_LIST.add(new EmojiGroup(R.string.emoji_group_flags, flags, List.of("flags")));
  }

  private EmojiRepository() {
  }
}
