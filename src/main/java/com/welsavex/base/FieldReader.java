package com.welsavex.base;

/**
 * Reads the unknown fields held by a message.
 */
public interface FieldReader {
    /**
     * Takes Object so one reader serves every message class.
     */
    UnknownFieldSet getFromMessage(Object message);
}
