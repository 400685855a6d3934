package com.welsavex.base

import android.view.View
import android.view.ViewGroup

/**
 * Depth-first, pre-order walk of a view tree from the iterator over its top views: each
 * ViewGroup is followed by its descendants before its next sibling.
 */
class TreeIterator<T>(rootIterator: Iterator<T>) : Iterator<T> {
	private val stack = ArrayList<Iterator<T>>()
	var current: Iterator<T> = rootIterator

	override fun hasNext(): Boolean = current.hasNext()

	override fun next(): T {
		val item = current.next()
		@Suppress("UNCHECKED_CAST")
		val children = (item as? View as? ViewGroup)?.let { ChildrenSequence(2, it) as Iterator<T> }
		// Empty groups are not entered; the current iterator is kept to resume after the children.
		if (children != null && children.hasNext()) {
			stack.add(current)
			current = children
		} else {
			// Pops every finished level, so hasNext only has to ask current; several may end at
			// once.
			while (!current.hasNext() && stack.isNotEmpty()) {
				current = stack.removeAt(stack.size - 1)
			}
		}
		return item
	}
}
