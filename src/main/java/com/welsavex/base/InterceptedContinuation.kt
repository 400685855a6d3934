package com.welsavex.base

import kotlin.coroutines.Continuation

/** A continuation wrapped by its context's interceptor (for example to resume on a dispatcher). */
interface InterceptedContinuation : Continuation<Any?>
