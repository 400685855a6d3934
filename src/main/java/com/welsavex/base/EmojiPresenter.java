package com.welsavex.base;

import android.app.Activity;
import android.icu.text.BreakIterator;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * The emoji editor's logic: the panel height (the keyboard's, stored per orientation) and
 * inserting or deleting emoji at the edit text's selection.
 */
public final class EmojiPresenter {
  /** Panel height used until a keyboard height is known. */
  public static final int DEFAULT_PANEL_HEIGHT_DP = 260;

  public final Activity activity;
  /** Preference key of the keyboard height, per orientation. */
  public final String heightKey;
  public int keyboardHeightInPx;

  public EmojiPresenter(Activity activity) {
    this.activity = activity;
    // The orientation in the key keeps portrait and landscape heights apart; it is fixed when this
    // object is created.
    this.heightKey = "emoji_keyboard_height_" + activity.getResources().getConfiguration().orientation;
  }

  /** The stored keyboard height in pixels, 0 when none was stored. */
  public int loadKeyboardHeight() {
    // 0 also means nothing was stored, so 0 stands for unknown.
    return PrefsStore.getInstance("").prefs.getInt(heightKey, 0);
  }

  /** The panel takes the keyboard's place, so it is as high as the keyboard was. */
  public int getPanelHeight() {
    // Kept once positive; zero or less makes the next call read the prefs again.
    if (keyboardHeightInPx <= 0) {
      keyboardHeightInPx = loadKeyboardHeight();
    }
    // The fallback is 260dp, for example 683px at density 2.625 (682.5 + 0.5, truncated).
    return keyboardHeightInPx > 0 ? keyboardHeightInPx : DimenUtils.dp2px(DEFAULT_PANEL_HEIGHT_DP);
  }

  /** Replaces the selection with the emoji and puts the cursor after it. */
  public void performEmojiInsert(EditText editText, String emoji) {
    Editable text = editText.getText();
    if (text == null) {
      return;
    }
    // The selection can run backwards, so start and end are ordered; -1 for no selection is
    // clamped to 0, which inserts at the start.
    int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
    int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
    text.replace(start, end, emoji);
    // length counts UTF-16 units, so an emoji made of a surrogate pair moves the cursor by 2.
    Selection.setSelection(text, start + emoji.length());
  }

  /** Deletes the selection, or else the whole character (an emoji sequence too) before the cursor. */
  public void performEmojiDelete(Activity activity, EditText editText) {
    Editable text = editText.getText();
    if (text == null) {
      return;
    }
    int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
    int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
    // Nothing lies before the cursor, or there is no selection (-1), so there is nothing to
    // delete.
    if (end <= 0) {
      return;
    }
    if (start == end) {
      // Grapheme boundaries, so a flag, a skin-tone emoji or a joined sequence is deleted as one,
      // not one code unit.
      BreakIterator characters = BreakIterator.getCharacterInstance();
      characters.setText(text.toString());
      start = characters.preceding(end);
      // DONE means there is no boundary before end, so the deletion starts at the start of the
      // text.
      if (start == BreakIterator.DONE) {
        start = 0;
      }
    }
    text.delete(start, end);
  }
}
