package com.welsavex.base

import android.view.View
import android.view.ViewGroup

/** kind 2: the children of a ViewGroup in index order; remove takes out the last one returned. */
class ChildrenSequence(val kind: Int, val group: ViewGroup) : MutableIterator<View> {
	private var index = 0

	override fun hasNext(): Boolean = index < group.childCount

	/**
	 * getChildAt gives null past the end, turned into IndexOutOfBoundsException.
	 */
	override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

	/**
	 * Stepping back makes the next call return the child that moved into this slot.
	 */
	override fun remove() = group.removeViewAt(--index)
}
