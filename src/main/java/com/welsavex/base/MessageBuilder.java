package com.welsavex.base;

/**
 * Builds a message (dynamicMethod 5 of a generated message gives one).
 */
public interface MessageBuilder {
    /**
     * Returns the message holding the fields set on this builder.
     */
    GeneratedMessageLite build();
}
