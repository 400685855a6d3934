package com.welsavex.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The iterator of a sequence built by a coroutine: hasNext resumes nextStep until it yields a
 * value (state 3) or a non-empty iterator (state 2), or finishes (state 4).
 */
class SequenceYielder : Iterator<Any?>, Continuation<Any?> {
	// 0 not ready, 1 iterator drained, 2 iterator ready, 3 value ready, 4 done, 5 failed
	var state = 0
	var nextValue: Any? = null
	var nextIterator: Iterator<Any?>? = null
	var nextStep: ContinuationBase? = null

	override fun hasNext(): Boolean {
		while (true) {
			when (state) {
				// Nothing ready yet: fall through and run the next step.
				0 -> {}
				1 -> if (nextIterator!!.hasNext()) {
					state = 2
					return true
				} else {
					// Drained iterator is dropped, then the next step runs.
					nextIterator = null
				}
				4 -> return false
				2, 3 -> return true
				else -> throw IllegalStateException("Iterator has failed.")
			}
			// Marked failed before resuming, so a step that throws leaves the iterator failed; a
			// step that ends normally sets the next state itself.
			state = 5
			val step = nextStep!!
			// Cleared before resuming, so each step is resumed at most once.
			nextStep = null
			step.resume(Unit)
		}
	}

	override fun next(): Any? {
		when (state) {
			0, 1 -> {
				if (!hasNext()) throw NoSuchElementException()
				// hasNext has moved the state to 2 or 3 by now, so this call returns at once.
				return next()
			}
			2 -> {
				state = 1
				return nextIterator!!.next()
			}
			3 -> {
				state = 0
				val result = nextValue
				nextValue = null
				return result
			}
			else -> throw NoSuchElementException()
		}
	}

	override val context: CoroutineContext
		get() = EmptyCoroutineContext

	override fun resumeWith(result: kotlin.Result<Any?>) {
		// Rethrows a failure from the sequence body, leaving the state at 5.
		result.getOrThrow()
		state = 4
	}
}
