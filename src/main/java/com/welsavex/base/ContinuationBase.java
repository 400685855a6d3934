package com.welsavex.base;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * One coroutine step machine. resume runs invokeSuspend; unless it suspends, its result (a
 * thrown Throwable as a Failure) goes on to completion, step by step up the chain.
 */
public abstract class ContinuationBase {
    public final Continuation<Object> completion;

    public ContinuationBase(Continuation<Object> completion) {
        this.completion = completion;
    }

    /** The completion's context unless a subclass keeps its own. */
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    public abstract Object invokeSuspend(Object result);

    /** Called once the machine has finished, before its result moves on. */
    public void releaseIntercepted() {
    }

    public final void resume(Object result) {
        ContinuationBase current = this;
        Object param = result;
        // A loop rather than recursion, so handing each outcome up the chain doesn't deepen the
        // stack.
        while (true) {
            Continuation<Object> next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // Nothing moves on while suspended; whoever resumes this step later calls resume
                // again.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable e) {
                // Any Throwable, Errors included, becomes the outcome instead of escaping resume.
                outcome = new Failure(e);
            }
            current.releaseIntercepted();
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
            } else {
                // Inner machines get the raw outcome, Failure included; only the outer completion
                // receives a Kotlin Result.
                next.resumeWith(outcome instanceof Failure
                        ? ResultKt.createFailure(((Failure) outcome).exception) : outcome);
                return;
            }
        }
    }
}
