package com.welsavex.base;

/**
 * Where Schema.writeTo writes a message's fields.
 */
public interface Writer {
}
