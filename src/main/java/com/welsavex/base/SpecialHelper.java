package com.welsavex.base;

/** Marks a TypedHelper whose isSpecial() is true. */
public interface SpecialHelper {
}
