package com.welsavex.base

/** toString of a lambda object: its parameters and result, e.g. "(Any?, Any?) -> Any?". */
object LambdaRenderer {
	/**
	 * One "Any?" per parameter: arity 0 gives "() -> Any?", arity 2 gives "(Any?, Any?) -> Any?".
	 */
	@JvmStatic
	fun renderLambdaToString(lambda: LambdaArity): String =
		List(lambda.getArity()) { "Any?" }.joinToString(", ", "(", ") -> Any?")
}
