package com.welsavex.base;

/** What a solver variable stands for. */
public enum VariableType {
    /**
     * Declaration order fixes each constant's ordinal() and the order of values().
     */
    UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN
}
