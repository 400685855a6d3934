package com.welsavex.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands in the intercepted slot of a machine that has finished; it must never be resumed. */
object NoIntercepted : Continuation<Any?> {
	/**
	 * Throws IllegalStateException, since a finished machine has no context to offer.
	 */
	override val context: CoroutineContext
		get() = error("This continuation is already complete")

	override fun resumeWith(result: kotlin.Result<Any?>) {
		// Always throws IllegalStateException, because a completed machine must not be resumed.
		error("This continuation is already complete")
	}

	override fun toString(): String = "This continuation is already complete"
}
