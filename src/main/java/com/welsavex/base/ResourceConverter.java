package com.welsavex.base;

/** Turns one resource into another, e.g. a GIF drawable into its bytes. */
public interface ResourceConverter {
    /**
     * Takes the source resource and returns a holder for the converted one.
     */
    ResourceHolder readBytes(ResourceHolder resource, ViewInfo viewInfo);
}
