package com.welsavex.base;

/** The helper contract CoreUtils stands for; its hooks are declared on CoreUtils itself. */
public interface UtilsProvider {
}
