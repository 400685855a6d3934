package com.welsavex.base;

/**
 * The shared schema lookup, backed by SchemaRegistry.DEFAULT_INSTANCE.
 */
public final class Protobuf {
    /**
     * Bound to the registry instance that exists when this class loads.
     */
    public static final Lookup INSTANCE = SchemaRegistry.DEFAULT_INSTANCE::schemaFor;

    private Protobuf() {
    }
}
