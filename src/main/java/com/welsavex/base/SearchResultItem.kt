/*
 * A value object for one emoji search match: the emoji and the keywords it matched. Equality and
 * hashing compare the keyword array by content, so two results with equal arrays are equal even
 * when the arrays are different objects.
 */
package com.welsavex.base

import java.util.Arrays

open class SearchResultItem(val emoji: String, //emoji表情
                       val wordList: Array<String>?) { //匹配到的关键词列表
    /** The entry this result stands for; groups answer with their items. */
    open val emojiData: EmojiGroupItem
        get() = EmojiGroupItem(emoji, wordList?.toList().orEmpty())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means an instance of a subclass never equals a plain
        // SearchResultItem.
        if (other?.javaClass != javaClass) return false

        other as SearchResultItem

        if (emoji != other.emoji) return false
        // Arrays.equals treats two null keyword lists as equal.
        if (!Arrays.equals(wordList, other.wordList)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emoji.hashCode()
        result = 31 * result + Arrays.hashCode(wordList)
        return result
    }

    override fun toString(): String {
        return "EmojiItem(emoji=$emoji, wordList=${Arrays.toString(wordList)})"
    }


}
