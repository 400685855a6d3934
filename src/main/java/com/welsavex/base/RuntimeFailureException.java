/*
 * Unchecked Android runtime exception that holds a message only, with no cause.
 */
package com.welsavex.base;

import android.util.AndroidRuntimeException;

public final class RuntimeFailureException extends AndroidRuntimeException {
    public RuntimeFailureException(String message) {
        super(message);
    }
}
