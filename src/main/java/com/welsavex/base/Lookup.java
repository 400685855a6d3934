package com.welsavex.base;

/**
 * Finds the schema of a message class.
 */
public interface Lookup {
    /**
     * Takes the message class itself, not an instance of it.
     */
    Schema schemaFor(Class messageType);
}
