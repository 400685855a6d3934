package com.welsavex.base

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsavex.ledshowtime.R

/** In the fragment's result list an emoji takes one cell; any other row takes the whole row. */
class GridSpanSizeLookup(val fragment: Fragment, val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Looked up on every call; with no view yet or another adapter type, every row spans
        // fully.
        val adapter = fragment.view?.findViewById<RecyclerView>(R.id.list_rv)?.adapter as? MultiTypeAdapter
        // An out-of-range position gives null and so takes the full row.
        return if (adapter?.items?.getOrNull(position) is EmojiGroupItem) 1 else spanCount
    }
}
