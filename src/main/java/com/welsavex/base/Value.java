package com.welsavex.base;

/** A handle that CoreUtils' abstract hooks take; implementations decide what it carries. */
public interface Value {
}
