package com.welsavex.base

/** Values handed to a ViewModelFactory when it creates a model, by key. */
abstract class CreationExtras {
	/**
	 * LinkedHashMap keeps insertion order, and it accepts null keys and values.
	 */
	val map: MutableMap<Any?, Any?> = LinkedHashMap()
}

/** Extras that start as a copy of others and may be added to. */
class CreationParams(initial: CreationExtras) : CreationExtras() {
	init {
		// A copy: later changes to initial don't reach this map, nor the other way round.
		map.putAll(initial.map)
	}
}

/** No extras. */
class EmptyExtras private constructor() : CreationExtras() {
	companion object {
		@JvmField
		val instance = EmptyExtras()
	}
}
