/*
 * Hosts a text editor with an emoji panel below it and returns the edited text to the caller under
 * the "DATA" extra. The starting text and the "support_history_data" flag come from the saved
 * state if there is one, and from the launching intent otherwise. The panel is an EmojiFragment
 * that reaches this activity's presenter and EditText through the two overridden properties. Both
 * the save action and a back press with the panel closed finish through returnResult, which can
 * also record the text in a shared history of up to 30 entries.
 */
package com.welsavex.emojilib

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import com.welsavex.base.ActivityListener
import com.welsavex.base.BaseActivity
import com.welsavex.base.ClickGuard
import com.welsavex.base.ClickListener
import com.welsavex.base.EmojiActivityBinding
import com.welsavex.base.EmojiFragment
import com.welsavex.base.EmojiPresenter
import com.welsavex.base.FragmentListener
import com.welsavex.base.InsetsHolder
import com.welsavex.base.ScrollCallback
import com.welsavex.base.SearchHistory
import com.welsavex.base.TaskRunnable
import com.welsavex.base.Tracker
import com.welsavex.ledshowtime.R

class EmojiActivity : BaseActivity(), ActivityListener, FragmentListener {


    lateinit var presenter: EmojiPresenter
    lateinit var binding: EmojiActivityBinding
    private var inputData: String? = null
    private var supportHistory: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity takes its values from the bundle written in onSaveInstanceState,
        // not from the intent.
        if (savedInstanceState != null) {
            inputData = savedInstanceState.getString("DATA")
            supportHistory = savedInstanceState.getBoolean("support_history_data", false)
        } else {
            inputData = intent.getStringExtra("DATA")
            supportHistory = intent.getBooleanExtra("support_history_data", false)
        }
        presenter = EmojiPresenter(this)

        binding = EmojiActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            supportNavigateUpTo(intent)
        }

        binding.editText.setText(inputData)
        // Title cleared, cursor at the end, focus and keyboard: after the first layout.
        binding.editText.post(TaskRunnable(6, this))
        binding.historyBtn.visibility = if (supportHistory) View.VISIBLE else View.GONE

        // Does nothing when the history is empty. Picking an entry replaces the whole text and
        // puts the cursor at its end.
        binding.historyBtn.setOnClickListener(ClickGuard().let {
            ClickListener(it) { _, v ->
                val list = SearchHistory.getInstance().history
                if (list.isEmpty()) {
                    return@ClickListener
                }
                v.context.showListDialog(list) { _, index ->
                    val entry = list[index]
                    binding.editText.setText(entry)
                    binding.editText.setSelection(entry.length)
                }
            }
        })
        binding.emojiBtn.setOnClickListener(ClickGuard().let {
            ClickListener(it) { _, v ->
                val visible = !isEmojiPanelShown()
                setEmojiPanelVisible(visible)
            }
        })
        // The panel is first shown from a message posted to the toolbar, not directly during
        // onCreate.
        binding.toolbar.post {
            setEmojiPanelVisible(true)
        }
        // On recreation the fragment manager has already restored the tagged fragment, so a second
        // one is added only when none exists.
        if (supportFragmentManager.findFragmentByTag("EmojiFragment") == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.emoji_panel, EmojiFragment().apply { arguments = Bundle() }, "EmojiFragment"
                )
            }
        }
        setupScrollListener(binding.appBarLayout, binding.scrollView, onScroll = ::onScroll)
        onBackPressedDispatcher.addCallback(this, onBackPressed = ScrollCallback(this, 0))
        // The insets are passed on unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            ScrollCallback(this, 1).invoke(InsetsHolder(insets))
            insets
        }
    }

    /**
     * The panel fragment reads these through its host, so its delete and insert actions work on
     * this EditText.
     */
    override val emojiPresenter: EmojiPresenter
        get() = presenter

    override val emojiSelectData: EditText
        get() = binding.editText

    /**
     * With the panel open, back only closes it. With the panel closed, back returns the text as
     * RESULT_OK, the same as the save action.
     */
    fun handleBackPressed() {
            if (isEmojiPanelShown()) {
                setEmojiPanelVisible(false)
                return
            }
            returnResult()
        }

    /**
     * Both buttons are disabled only when the bar has scrolled its full range. For example, with
     * max 200 an offset of 200 disables them and 150 enables them, and a max of 0 or less always
     * enables them.
     */
    private fun onScroll(verticalOffset: Int, maxVerticalOffset: Int) {
        if (maxVerticalOffset <= 0) {
            binding.emojiBtn.isEnabled = true
            binding.historyBtn.isEnabled = true
        } else if (verticalOffset == maxVerticalOffset) {
            binding.emojiBtn.isEnabled = false
            binding.historyBtn.isEnabled = false
        } else {
            binding.emojiBtn.isEnabled = true
            binding.historyBtn.isEnabled = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.emoji, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_save -> {
                Tracker.track()
                returnResult()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    fun isEmojiPanelShown(): Boolean {
        return binding.emojiPanel.isVisible
    }

    private fun returnResult() {
        // If the text is null, the result still carries the "DATA" key, with a null value.
        val text = binding.editText.text?.toString()

        // Runs only when history is enabled and the text is non-empty. An existing entry moves to
        // the front; a new one is inserted at the front, and the list is cut back to 30 items. For
        // example, 30 entries plus a new one become 31, so the last is dropped.
        fun performHistory() {
            if (!supportHistory) {
                return
            }
            if (text.isNullOrEmpty()) {
                return
            }
            val searchHistory = SearchHistory.getInstance()
            val list = searchHistory.history
            val existingIndex = list.indexOf(text)
            if (existingIndex != -1) {
                list.removeAt(existingIndex)
                list.add(0, text)
            } else {
                list.add(0, text)
                val maxSize = 30
                if (list.size > maxSize) {
                    list.removeLastOrNull()
                }
            }
            // Persists the changed list before the activity finishes.
            searchHistory.save()
        }
        performHistory()

        setResult(RESULT_OK, Intent().putExtra("DATA", text))
        finish()
    }


    /**
     * panelHeight moves between the panel's height and the scroll view's bottom margin: a visible
     * panel is panelHeight tall with a margin of 0, and a hidden panel is 0 tall with a margin of
     * panelHeight. The button icon and tooltip show the mode a tap would switch to.
     */
    fun setEmojiPanelVisible(visible: Boolean) {
        binding.emojiPanel.isVisible = visible
        binding.emojiPanel.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = if (visible) presenter.panelHeight else 0
        }
        if (visible) {
            binding.emojiBtn.setImageResource(R.drawable.emoji_ic_emoji_keyboard)
            binding.emojiBtn.tooltipText = getString(R.string.emoji_keyboard)
        } else {
            binding.emojiBtn.setImageResource(R.drawable.emoji_ic_emoji_sentiment_satisfied_alt)
            binding.emojiBtn.tooltipText = getString(R.string.emoji_panel)
        }
        binding.scrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = if (visible) 0 else presenter.panelHeight
        }
    }

    /**
     * Stores the starting text and the history flag, not the current contents of the EditText.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("DATA", inputData)
        outState.putBoolean("support_history_data", supportHistory)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
