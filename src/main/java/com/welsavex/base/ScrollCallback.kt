/*
 * A callback for an EmojiActivity that plays one of two roles, chosen by kind. Kind 0 receives a
 * back-press result and forwards it to the activity's back handling. Any other kind receives
 * window insets and records the keyboard height on the presenter and in preferences. It hides the
 * emoji panel while a keyboard is up, then sets the scroll view's bottom margin to clear the
 * keyboard or the system bar.
 */
package com.welsavex.base

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.welsavex.emojilib.EmojiActivity

class ScrollCallback(val activity: EmojiActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as BackResult

                activity.handleBackPressed()
            }
            else -> {
                p1 as InsetsHolder

                with(activity) {
                    val insetsCompat = p1.impl
                    val systemBarsInsetCompat = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                    val imeInsetCompat = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
                    var keyboardHeight = imeInsetCompat.bottom
                    // A positive IME bottom inset means the soft keyboard is showing.
                    if (keyboardHeight > 0) {
                        presenter.apply {
                            // Only heights above 50 dp are stored and persisted. A smaller inset
                            // loads the saved height, but only when none is known yet: 30 dp with
                            // keyboardHeightInPx 0 loads the stored value.
                            if (keyboardHeight > DimenUtils.dp2px(50)) {
                                keyboardHeightInPx = keyboardHeight
                                PrefsStore.getInstance("").put(heightKey as String, keyboardHeight)
                            } else if (keyboardHeightInPx <= 0) {
                                keyboardHeightInPx = loadKeyboardHeight()
                            }
                        }
                        // The keyboard and the emoji panel are not shown together.
                        setEmojiPanelVisible(false)
                    }
                    if (keyboardHeight <= 0) {
                        // Without a keyboard the scroll view clears the system bar inset, or sits
                        // flush when the emoji panel is shown.
                        keyboardHeight = if (isEmojiPanelShown()) 0 else systemBarsInsetCompat.bottom
                    }
                    isEmojiPanelShown()
                    systemBarsInsetCompat.toString()
                    imeInsetCompat.toString()
                    Log2.logger.v()
                    // keyboardHeight is now the IME inset, the system bar inset or 0, as chosen by
                    // the steps above.
                    binding.scrollView.updateLayoutParams<ConstraintParams> {
                        bottomMargin = keyboardHeight
                    }
                }
            }
        }.let { }
    }
}
