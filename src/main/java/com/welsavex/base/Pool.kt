package com.welsavex.base

/** A store of reusable objects. */
interface Pool {
	/** An object from the pool, or null when it is empty. */
	fun acquire(): Any?

	/** Puts an object back; false when the pool is full. */
	fun release(instance: Any): Boolean
}
