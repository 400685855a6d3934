package com.welsavex.base;

/**
 * The extensions known while merging a message.
 */
public final class ExtensionRegistry {
}
