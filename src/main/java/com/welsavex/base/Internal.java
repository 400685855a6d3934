package com.welsavex.base;

import java.nio.charset.Charset;

/**
 * Constants shared by the message code.
 */
public final class Internal {
    /**
     * UTF-8 is a charset every Java platform must support, so forName cannot fail here.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Internal() {
    }
}
