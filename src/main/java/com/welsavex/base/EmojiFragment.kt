/*
 * Builds an emoji picker panel: a tab strip and pager of emoji groups, a search field, and a grid
 * of search results that takes the pager's place while a query is present. Each text change runs
 * performSearch, which rebuilds searchResultList from the group data and refreshes searchAdapter.
 * A result click either returns the pager to a group page or hands the emoji to the host activity.
 * The host supplies emojiPresenter and emojiSelectData, which the delete button and emoji clicks
 * act on.
 */
package com.welsavex.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Each search replaces the whole result list, so the adapter is told to refresh everything rather
 * than given item-level changes.
 */
@SuppressLint("NotifyDataSetChanged")
class EmojiFragment : BaseFragment() {

    private lateinit var binding: EmojiFragmentBinding

    /**
     * Points at EmojiRepository.EMOJI_DATA_LIST itself. The pager adapter, the tab titles and the
     * group-jump index all use positions in this one list, so they stay in step.
     */
    private lateinit var groupList: ArrayList<EmojiGroup>
    /**
     * performSearch clears and refills this same list in place, because searchAdapter was built
     * around it.
     */
    private lateinit var searchResultList: ArrayList<Any>

    private lateinit var searchAdapter: MultiTypeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        groupList = EmojiRepository.EMOJI_DATA_LIST
        searchResultList = arrayListOf<Any>()
        binding = EmojiFragmentBinding.inflate(layoutInflater)
        // Only the new text is used; the start and length arguments are ignored.
        binding.searchEt.addTextChangedListener(onTextChanged = { text, start, lengthBefore, lengthAfter ->
            performSearch(
                text?.toString()
            )
        })

        // Tablets get a fixed 6 columns. Otherwise the window width is divided into 60dp cells;
        // for example, 1080px at density 3 gives 1080 / 180 = 6 columns.
        val spanCount = requireHostActivity().let { activity ->
            if (activity.resources.isTablet) 6 else ((activity.windowSize?.width
                ?: 0) / 60.dp) //一个单元格的大小为 60dp
        }

        val layoutManager = GridLayoutManager(requireContext(), spanCount)//创建布局管理器
        // The lookup receives the same span count, so full-width rows such as headers can span the
        // whole grid.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(this, spanCount)

        searchAdapter = MultiTypeAdapter(searchResultList).apply {
            register(SearchResultItem::class.java) { binding, item, position ->
                onResultButtonClick(item, position)
            }
        }
        binding.listRv.adapter = searchAdapter
        binding.listRv.layoutManager = layoutManager

        for (group in groupList) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(group.titleRes)
            )
        }
        val pagerAdapter = MultiTypeAdapter(groupList).apply {
            register(EmojiGroup::class.java) { _, _, _ -> }
        }
        binding.pager.adapter = pagerAdapter
        // Reads a private field by name, casts it to RecyclerView, and multiplies one of its Int
        // fields by 4. If any step throws, such as a missing field or a wrong type, the error goes
        // to CrashReporter and the pager keeps its defaults.
        binding.pager.tryIncreaseOffscreenPageLimit()

        // Tab text is looked up by pager position in groupList, so both must keep the same order.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(groupList[position].titleRes)
        }.attach()

        binding.deleteBackIv.setOnClickListener(ClickGuard().let {
            PanelClickListener(it) {
                requireHostActivity().emojiPresenter.performEmojiDelete(
                    requireHostActivity(), requireHostActivity().emojiSelectData
                )
            }
        })

        // Pads the tab strip by the system bars' bottom inset, even while the bars are hidden, so
        // the tabs stay clear of the navigation area. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            binding.tabLayout.updatePadding(
                bottom = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
            )
            windowInsets
        }
        return binding.root
    }

    private fun performSearch(query: String?) {
        // Any non-empty query hides the tabs and pager, so the result grid owns the space. An
        // empty or null query shows them again.
        binding.tabLayout.visibility = if (query.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.pager.visibility = if (query.isNullOrEmpty()) View.VISIBLE else View.GONE


        if (query.isNullOrEmpty()) {
            searchResultList.clear()
            searchAdapter.notifyDataSetChanged()
            return
        }
        // Splitting on single spaces means a tag must equal a whole token. For "cat face", a group
        // tagged "face" matches, but the token "ca" matches nothing. Doubled spaces produce empty
        // tokens.
        val queryTokens = query.split(" ")
        val list = arrayListOf<Any>()
        var matched = false
        for (group in groupList) {
            // When a group's own tag matches, the group row and every leaf item under it are
            // added, and its items are not checked one by one.
            if (group.matchTags.any { tag -> queryTokens.any { token -> token == tag } }) {
                list += group
                internalAddAll(list, group)
                matched = true
                continue
            }
            // Otherwise the group is walked down to its leaves. Only leaves whose tags match are
            // added, and nodes that have children are never added themselves.
            fun add() {
                val groupStart = list.size
                fun addItem(data: EmojiGroupItem) {
                    if (data.matchTags.any { tag -> queryTokens.any { token -> token == tag } }) {
                        list += data
                        matched = true
                    }
                }
                for (item in group.items) {
                    if (item.items != null) {
                        fun addChildren(children: List<EmojiGroupItem>) {
                            for (child in children) {
                                if (child.items != null) {
                                    addChildren(child.items!!)
                                    continue
                                }
                                addItem(child)
                            }
                        }
                        addChildren(item.items!!)
                        continue
                    }
                    addItem(item)
                }
                // The group row is added only if at least one of its leaves was added in this
                // pass.
                if (list.size > groupStart) {
                    list += group
                }
            }
            add()
        }
        // The final row is SearchEmpty when nothing matched at all, and SearchResult otherwise.
        if (!matched) {
            list += SearchEmpty()
        } else {
            list += SearchResult()
        }
        searchResultList.clear()
        searchResultList.addAll(list)
        searchAdapter.notifyDataSetChanged()
    }


    private fun onResultButtonClick(resultData: SearchResultItem, position: Int) {
        // An entry that has children jumps the pager to that group's own page instead of inserting
        // an emoji. Clearing the search first makes the pager visible again.
        if (resultData.emojiData.items != null) {
            performSearch(null)
            // Clears the search first, which makes the tab strip and pager visible again, then
            // selects the clicked entry's page by its index in groupList.
            binding.pager.currentItem = groupList.indexOf(resultData as EmojiGroup)
            return
        }
        // Leaf entries are inserted through the host activity into its EditText, together with the
        // full item data.
        requireHostActivity().onEmojiClicked(
            resultData.emojiData.data,
            requireHostActivity().emojiSelectData,
            resultData.emojiData
        )
    }


    private fun ViewPager2.tryIncreaseOffscreenPageLimit() {
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("k")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView

            val prefetchField = RecyclerView::class.java.getDeclaredField("V")
            prefetchField.isAccessible = true
            val cacheFactor = prefetchField.get(recyclerView) as Int
            prefetchField.set(recyclerView, cacheFactor * 4)
        } catch (throwable: Throwable) {
            CrashReporter.postError()
        }
    }

    /**
     * Adds every leaf of the group to the list, depth-first in the group's order, without checking
     * any tags.
     */
    private fun internalAddAll(
        list: ArrayList<Any>, group: EmojiGroup
    ) {
        fun addItem(data: EmojiGroupItem) {
            list += data
        }
        for (item in group.items) {
            if (item.items != null) {
                fun addChildren(children: List<EmojiGroupItem>) {
                    for (child in children) {
                        if (child.items != null) {
                            addChildren(child.items!!)
                            continue
                        }
                        addItem(child)
                    }
                }
                addChildren(item.items!!)
                continue
            }
            addItem(item)
        }
    }

}
