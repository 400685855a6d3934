/*
 * A continuation that runs one EntryReturn block with a fixed receiver as a two-step state
 * machine. The first resume invokes the block with this continuation, the second passes the
 * block's result through, and any later resume fails. The context must be non-null before
 * getContext or releaseIntercepted is used.
 */
package com.welsavex.base

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class BlockContinuation<T>(
        completion: Continuation<T>?,
        private val context: CoroutineContext?,
        val block: EntryReturn,
        val receiver: Any?
) : ContinuationBase(completion as Continuation<Any?>) {

    @Transient
    var intercepted: Continuation<*>? = null

    /**
     * 0 before the block starts, 1 while waiting on it, and 2 once done.
     */
    var label = 0

    override fun getContext(): CoroutineContext {
        return context!!
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context!![ContinuationInterceptor]!!
            intercepted as InterceptedContinuation
        }
        // Marks the interception as released, whatever was stored before.
        this.intercepted = NoIntercepted
    }

    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            // A failure passed into the first resume is rethrown before the block runs.
            result.throwOnFailure()
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.throwOnFailure()
            result
        }
        else -> error("This coroutine had already completed")
    }
}
