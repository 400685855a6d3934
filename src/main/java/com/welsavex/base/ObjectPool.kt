/*
 * A fixed-capacity stack of reusable objects. release pushes onto the top and acquire pops the
 * most recently released one. The capacity defaults to 256 and must be positive.
 */
package com.welsavex.base

open class ObjectPool : Pool {
	var size: Int = 0
	val pool: Array<Any?>

	constructor(maxSize: Int) {
		if (maxSize <= 0) {
			throw IllegalArgumentException("The max pool size must be > 0")
		}
		pool = arrayOfNulls(maxSize)
	}

	constructor() : this(256)

	/**
	 * Unlike release, this neither checks for duplicates nor reports that a full pool dropped the
	 * row.
	 */
	fun add(row: ConstraintRow) {
		if (size < pool.size) {
			pool[size] = row
			size++
		}
	}

	override fun acquire(): Any? {
		return if (size > 0) {
			val lastPooledIndex = size - 1
			val instance = pool[lastPooledIndex]
			// Cleared so the pool holds no reference to the object it hands out.
			pool[lastPooledIndex] = null
			size--
			instance
		} else {
			null
		}
	}

	override fun release(instance: Any): Boolean {
		// Identity scan over the filled slots. Releasing the same instance twice throws, rather
		// than letting two callers acquire it.
		if (isInPool(instance)) {

			throw IllegalStateException("Already in the pool!")
		}

		if (size < pool.size) {
			pool[size] = instance
			size++
			return true
		}

		// When the pool is full the instance is not kept, and the caller learns this from false.
		return false
	}

	private fun isInPool(instance: Any): Boolean {
		for (i in 0 until size) {
			if (pool[i] === instance) {
				return true
			}
		}
		return false
	}
}
