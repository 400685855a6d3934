package com.welsavex.base;

/**
 * Gets, sets and merges the unknown fields of generated messages.
 */
public final class UnknownFieldSchema implements FieldReader {
    @Override
    public UnknownFieldSet getFromMessage(Object message) {
        return ((GeneratedMessageLite) message).unknownFields;
    }

    public void setToMessage(Object message, UnknownFieldSet fields) {
        ((GeneratedMessageLite) message).unknownFields = fields;
    }

    /** An empty other leaves message's set as it is; otherwise a new set holds both. */
    public UnknownFieldSet merge(UnknownFieldSet message, UnknownFieldSet other) {
        // Compared by content, so any empty set counts, not only the shared one.
        if (other.equals(UnknownFieldSet.DEFAULT_INSTANCE)) {
            return message;
        }
        // A fresh mutable set is returned; neither input is changed.
        return UnknownFieldSet.mutableCopyOf(message, other);
    }
}
