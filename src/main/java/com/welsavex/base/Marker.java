package com.welsavex.base;

/**
 * An empty interface that declares no methods, usable only as a type tag.
 */
public interface Marker {
}
