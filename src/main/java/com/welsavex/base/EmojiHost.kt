package com.welsavex.base

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welsavex.emojilib.EmojiActivity

/** What the emoji panel (EmojiFragment) reads from the activity hosting it. */
interface FragmentListener {
    /**
     * The presenter that does the inserting; onEmojiClicked relies on it unless overridden.
     */
    val emojiPresenter: EmojiPresenter

    /** The edit text that receives the emoji. */
    val emojiSelectData: EditText

    /** A clicked emoji goes in at the selection. */
    fun onEmojiClicked(emoji: String, target: EditText, item: EmojiGroupItem) {
        // Inserts into target rather than emojiSelectData, so the caller chooses the field.
        emojiPresenter.performEmojiInsert(target, emoji)
    }
}

/** Screen helpers of the emoji editor. */
interface ActivityListener {
    /** A dialog listing the texts; a click gives the dialog and the index. */
    fun Context.showListDialog(list: List<String>, onClick: (DialogInterface, Int) -> Unit) {
        // This is a plain item list, so a click dismisses the dialog after onClick has run.
        MaterialAlertDialogBuilder(this)
            .setItems(list.toTypedArray()) { dialog, index -> onClick(dialog, index) }
            .show()
    }

    /**
     * The app bar lies over the top of the scroll view, which is padded by the bar's height;
     * scrolling slides the bar up until it is gone. onScroll gets the offset and the bar's height.
     */
    fun setupScrollListener(appBar: AppBarLayout, scrollView: View, onScroll: (Int, Int) -> Unit) {
        fun report(scrollY: Int) {
            // Read on every scroll, so a bar that changes height is followed.
            val max = appBar.height
            // Example: with a 168px bar, scrollY 50 gives offset 50, and scrollY 300 gives 168,
            // which hides the bar fully; coerceAtLeast guards a bar not yet measured.
            val offset = scrollY.coerceIn(0, max.coerceAtLeast(0))
            // A negative translation slides the bar up by the scrolled amount.
            appBar.translationY = -offset.toFloat()
            // onScroll never gets more than the bar's height, nor less than 0.
            onScroll(offset, max)
        }
        // Runs once, at once if already laid out, so a later change of the bar's height doesn't
        // update the padding.
        appBar.doOnLayout { scrollView.updatePadding(top = it.height) }
        (scrollView as? NestedScrollView)?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, y, _, _ -> report(y) })
    }
}

/** The emoji editor hosting this fragment. */
fun Fragment.requireHostActivity(): EmojiActivity = requireActivity() as EmojiActivity

/** Dips to pixels. */
val Int.dp: Int
    get() = DimenUtils.dp2px(this)

/** A screen at least 600dp wide on its shortest side. */
val Resources.isTablet: Boolean
    get() = configuration.smallestScreenWidthDp >= 600 ||
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

/** ScrollCallback kind 0's argument: the back callback that fired. */
typealias BackResult = OnBackPressedCallback

/** ScrollCallback's window insets argument. */
class InsetsHolder(val impl: WindowInsetsCompat)
