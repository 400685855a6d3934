package com.welsavex.base;

/**
 * Handles the extensions of lite messages; ExtensionSchemas.LITE_SCHEMA is the one instance.
 */
public final class ExtensionSchema {
}
