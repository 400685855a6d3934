package com.welsavex.base

/** A lambda object that knows its parameter count. */
interface LambdaArity {
	/**
	 * The number of parameters the lambda's invoke takes.
	 */
	fun getArity(): Int
}
