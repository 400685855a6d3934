package com.welsavex.base

/**
 * One entry of an emoji group: an emoji (data) with its search tags, or a sub-group whose
 * items hold further entries.
 */
class EmojiGroupItem(
    val data: String,
    val matchTags: List<String>,
    val items: List<EmojiGroupItem>? = null
) : SearchResultItem(data, matchTags.toTypedArray()) {
    /**
     * The item is its own emoji data, so a search result hands back this entry itself.
     */
    override val emojiData: EmojiGroupItem
        get() = this
}

/** Row shown when a search matches nothing. */
class SearchEmpty

/** Footer row closing the results of a search that matched. */
class SearchResult
