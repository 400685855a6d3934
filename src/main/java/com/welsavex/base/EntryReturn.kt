package com.welsavex.base

/** The entry of a suspend block: runs it with a receiver and a continuation, or suspends. */
interface EntryReturn {
	/**
	 * p1 is the receiver and p2 the continuation, in that order.
	 */
	fun invoke(p1: Any?, p2: Any?): Any?
}
