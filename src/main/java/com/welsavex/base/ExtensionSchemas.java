package com.welsavex.base;

/**
 * The extension schemas in use.
 */
public final class ExtensionSchemas {
    /**
     * ExtensionSchema declares no fields, so one instance serves every message.
     */
    public static final ExtensionSchema LITE_SCHEMA = new ExtensionSchema();

    private ExtensionSchemas() {
    }
}
