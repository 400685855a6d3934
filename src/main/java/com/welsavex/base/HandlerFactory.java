package com.welsavex.base;

/** Builds the ItemSource for one kind of item, from the registry of the others. */
public interface HandlerFactory {
    /**
     * registry holds every source, so a handler can fetch the sources for other item kinds.
     */
    ItemSource createHandler(SourceRegistry registry);
}
