/*
 * Three-valued enum whose declaration order fixes each constant's ordinal.
 */
package com.welsavex.base;

public enum SourceKind {
    SOURCE,
    TRANSFORMED,
    NONE
}
