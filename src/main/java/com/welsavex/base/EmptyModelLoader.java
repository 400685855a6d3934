/*
 * A stateless shared loader: handles rejects every model and open returns null.
 */
package com.welsavex.base;

/**
 * Handles no model and loads nothing.
 */
public final class EmptyModelLoader implements ModelLoader {
    public static final EmptyModelLoader INSTANCE = new EmptyModelLoader();

    @Override
    public boolean handles(Object model) {
        return false;
    }

    @Override
    public Object open(Object model) {
        return null;
    }
}
