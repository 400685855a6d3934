/*
 * A restricted suspend lambda for a sequence builder that yields a view and then, if the view is a
 * ViewGroup, all of its descendants. Invoking it with a SequenceYielder and a continuation creates
 * a fresh instance bound to that yielder and starts it. Each resume advances label. Step 0 yields
 * the root, step 1 hands the yielder a tree iterator over the children, and step 2 finishes. The
 * yielder resumes it through nextStep.
 */
package com.welsavex.base

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ViewWalkCoroutine(val view: View, completion: Continuation<Any?>?) : RestrictedSuspendLambda(completion), EntryReturn, LambdaArity {
    /**
     * Two, for the yielder and the continuation that invoke receives.
     */
    private val arity: Int = 2

    override fun getArity(): Int = arity

    /**
     * Each invocation gets its own instance, so label and receiver start fresh.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): ContinuationBase {
        val coroutine = ViewWalkCoroutine(view, completion)
        coroutine.receiver = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Unit stands for a successful first resume.
        return  create(p1 as SequenceYielder, p2 as Continuation<Any?>).invokeSuspend(Unit)
    }

    var receiver: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val root = view
        when(label) {
            2 -> {
                result.throwOnFailure()
                return Unit
            }
            1 -> {
                val yielder = receiver as SequenceYielder
                result.throwOnFailure()
                if (root is ViewGroup) {
                    receiver = null
                    label = 2
                    // yield every descendant of the group
                    val descendants = TreeIterator<View>(ChildrenSequence(2, root))
                    // An empty group yields nothing more, so the walk ends at once. Otherwise the
                    // iterator goes to the yielder in state 2 and the coroutine suspends.
                    val stepResult: Any = if (!descendants.current.hasNext()) {
                        Unit
                    } else {
                        yielder.nextIterator = descendants
                        yielder.state = 2
                        yielder.nextStep = this
                        suspended
                    }
                    if (stepResult === suspended) {
                        return suspended
                    }
                }
                // A plain View has no descendants, so the walk ends after the root.
                return Unit
            }
            0 -> {
                result.throwOnFailure()
                val yielder = receiver as SequenceYielder
                // The yielder is kept so that step 1 can find it again.
                receiver = yielder
                label = 1
                // yield the view itself first
                yielder.nextValue = root
                yielder.state = 3
                yielder.nextStep = this
                // Suspends after yielding the root. The next resume enters step 1.
                return suspended
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }

    override fun toString(): String {
        // Without a completion this is the bare lambda, rendered as a lambda string.
        return when (completion) {
            null -> LambdaRenderer.renderLambdaToString(this)
            else -> super.toString()
        }
    }
}
