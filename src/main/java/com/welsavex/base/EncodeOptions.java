package com.welsavex.base;

/**
 * Options passed along when data is written to a file.
 */
public final class EncodeOptions {
}
