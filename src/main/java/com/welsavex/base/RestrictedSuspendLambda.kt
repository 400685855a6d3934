package com.welsavex.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A suspend lambda of a restricted scope (such as a sequence builder): no context of its own, and
 * create makes a fresh machine, with its receiver, for each start.
 */
abstract class RestrictedSuspendLambda(completion: Continuation<Any?>?) : ContinuationBase(completion) {

	/**
	 * A restricted lambda may not see any context, so it always gets the empty one.
	 */
	override fun getContext(): CoroutineContext = EmptyCoroutineContext

	open fun create(value: Any?, completion: Continuation<Any?>): ContinuationBase {
		// Lambdas that get started must override this; the default only throws.
		throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
	}
}

/** Rethrows the exception of a failed step result. */
fun Any?.throwOnFailure() {
	// Any other value passes through untouched; only a Failure throws.
	if (this is Failure) throw exception
}
