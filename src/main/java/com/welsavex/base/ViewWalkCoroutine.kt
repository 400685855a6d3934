package com.welsavex.base

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation

class ViewWalkCoroutine(val view: View, completion: Continuation<Any?>?) : RestrictedSuspendLambda(completion), EntryReturn, LambdaArity {
    private val arity: Int = 2

    override fun getArity(): Int = arity

    override fun create(value: Any?, completion: Continuation<Any?>): ContinuationBase {
        // Each call gets a fresh instance, so label and receiver start at 0 and null.
        val pz = ViewWalkCoroutine(view, completion)
        pz.receiver = value
        return pz
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return  (create(p1 as SequenceYielder, p2 as Continuation<Any?>) as ViewWalkCoroutine).invokeSuspend(Unit)
    }

    var receiver: Any? = null
    var label: Int = 0

    /**
     * Yields the view itself at label 0, then every descendant at label 1 when it is a ViewGroup,
     * and finishes at label 2.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val e: Unit = Unit
        val h = HeadValue.COROUTINE_SUSPENDED
        val d: Int = label
        val f = view
        when(d) {
            2 -> {
                o.throwOnFailure()
                return e
            }
            1 -> {
                val b = receiver as SequenceYielder
                o.throwOnFailure()
                if (f is ViewGroup) {
                    receiver = null
                    label = 2
                    // yield every descendant of the group
                    val hx = TreeIterator<View>(ChildrenSequence(2, f))
                    // An empty group yields nothing, and the walk completes at once instead of
                    // suspending.
                    val result: Any = if (!hx.current.hasNext()) {
                        e
                    } else {
                        b.nextIterator = hx
                        b.state = 2
                        b.nextStep = this
                        h
                    }
                    // Returning COROUTINE_SUSPENDED hands control back to the sequence consumer
                    // until the next value is asked for.
                    if ((if (result !== h) e else result) === h) {
                        return h
                    }
                }
                return e
            }
            0 -> {
                o.throwOnFailure()
                val b = receiver as SequenceYielder
                receiver = b
                label = 1
                // yield the view itself first
                b.nextValue = f
                b.state = 3
                b.nextStep = this
                // The consumer resumes this object later, which then runs the label 1 branch.
                return h
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }

    override fun toString(): String {
        return when (completion) {
            null -> LambdaRenderer.renderLambdaToString(this as LambdaArity)
            else -> super.toString()
        }
    }
}
