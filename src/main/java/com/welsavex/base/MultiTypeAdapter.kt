/*
 * Binds a flat list of emoji-panel entries to a RecyclerView, choosing one of four view types by
 * each entry's class. Inside a ViewPager2, a group becomes a whole grid page with its own nested
 * MultiTypeAdapter over the group's items. Click callbacks are looked up per class at bind time,
 * so a registration made after an item is bound applies only from its next bind.
 */
package com.welsavex.base

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welsavex.ledshowtime.R

/**
 * Adapter over a list of mixed entries of the emoji panel: an emoji (EmojiGroupItem), a group
 * (a grid page inside a ViewPager2, a title row elsewhere), the empty row (SearchEmpty) and the
 * results footer (SearchResult). register(type) adds the click callback of the entries of that
 * type (view, entry, adapter position).
 */
class MultiTypeAdapter(val items: List<*>) : RecyclerView.Adapter<MultiTypeAdapter.Holder>() {

    /**
     * Insertion order matters: onBindViewHolder takes the first registered class the item is an
     * instance of, so a supertype registered earlier wins over a subtype. Registering a class
     * again replaces its callback but keeps its place.
     */
    private val callbacks = LinkedHashMap<Class<*>, (View, Any, Int) -> Unit>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(type: Class<T>, onClick: (View, T, Int) -> Unit): MultiTypeAdapter {
        callbacks[type] = onClick as (View, Any, Int) -> Unit
        return this
    }

    class Holder(view: View, val page: RecyclerView? = null) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    /**
     * Anything not matched, including a null entry, is shown as the footer.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is EmojiGroupItem -> TYPE_EMOJI
        is EmojiGroup -> TYPE_GROUP
        is SearchEmpty -> TYPE_EMPTY
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // ViewPager2 hosts its pages in an inner RecyclerView, so a parent whose own parent is a
        // ViewPager2 means this group is a pager page.
        if (viewType == TYPE_GROUP && parent.parent is ViewPager2) {
            val page = RecyclerView(context)
            page.layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
            // Columns are the screen width divided by 60.dp, at least one; if 60.dp came to 165
            // pixels, a 1080-pixel width gives 6.
            val spans = (context.resources.displayMetrics.widthPixels / 60.dp).coerceAtLeast(1)
            page.layoutManager = GridLayoutManager(context, spans)
            return Holder(page, page)
        }
        val text = TextView(context)
        if (viewType == TYPE_EMOJI) {
            text.layoutParams = ViewGroup.LayoutParams(MATCH, 60.dp)
            text.gravity = Gravity.CENTER
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        } else {
            text.layoutParams = ViewGroup.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.setPadding(16.dp, 12.dp, 16.dp, 12.dp)
            if (viewType == TYPE_GROUP) text.setTypeface(text.typeface, Typeface.BOLD)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val page = holder.page
        // A new nested adapter is set on every bind, and a click is dropped when the view's
        // context is not a FragmentListener.
        if (page != null && item is EmojiGroup) {
            // A page's emoji go to the hosting editor when clicked.
            page.adapter = MultiTypeAdapter(item.items).register(SearchResultItem::class.java) { view, entry, _ ->
                val host = view.context as? FragmentListener ?: return@register
                host.onEmojiClicked(entry.emojiData.data, host.emojiSelectData, entry.emojiData)
            }
        } else {
            (holder.itemView as TextView).text = when (item) {
                is EmojiGroupItem -> item.data
                is EmojiGroup -> holder.itemView.context.getString(item.titleRes)
                is SearchEmpty -> holder.itemView.context.getString(R.string.emoji_search_empty)
                else -> holder.itemView.context.getString(R.string.emoji_search_result)
            }
        }
        val callback = callbacks.entries.firstOrNull { it.key.isInstance(item) }?.value
        // Pages, and entries with no registered class, get no listener and are made non-clickable,
        // so a recycled view keeps no stale listener.
        if (callback == null || page != null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener { view ->
                val adapterPosition = holder.bindingAdapterPosition
                // The position is read at click time, so the callback gets the item now at that
                // position; NO_POSITION, as after removal, skips the call.
                if (adapterPosition != RecyclerView.NO_POSITION) callback(view, items[adapterPosition]!!, adapterPosition)
            }
        }
    }

    companion object {
        const val TYPE_EMOJI = 0
        const val TYPE_GROUP = 1
        const val TYPE_EMPTY = 2
        const val TYPE_FOOTER = 3
        private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
