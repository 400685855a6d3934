package com.welsavex.base;

/**
 * A protocol message; GeneratedMessageLite is the generated form.
 */
public interface MessageLite {
}
