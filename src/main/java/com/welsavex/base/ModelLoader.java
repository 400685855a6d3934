package com.welsavex.base;

import java.io.IOException;

/**
 * Turns a model (a Uri, a URL, a path ...) into the data it names, e.g. an InputStream.
 */
public interface ModelLoader {
    boolean handles(Object model);

    /**
     * Throws IOException when the named data cannot be read.
     */
    Object open(Object model) throws IOException;
}
