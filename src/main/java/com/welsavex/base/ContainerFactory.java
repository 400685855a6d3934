package com.welsavex.base;

/** Makes an empty collection or map of the kind a field needs. */
public interface ContainerFactory {
    /**
     * The return type is Object, so the caller casts it to the collection or map it expects.
     */
    Object createContainer();
}
