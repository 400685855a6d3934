/*
 * Abstract base type with no fields or methods of its own.
 */
package com.welsavex.base;

public abstract class EmptyBase {}
