package com.welsavex.base

/** Markers a coroutine step returns instead of a value. */
object HeadValue {
	/** The step suspended; its result comes later through resume. */
	@JvmField
	val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
