package com.welsavex.base;

/** Base of the helper interfaces; it declares no members. */
public interface HelperBase {
}
