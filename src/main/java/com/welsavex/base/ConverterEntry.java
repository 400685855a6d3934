/*
 * Holds one decode-then-convert route as final fields set once by the constructor; toString prints
 * the three classes by simple name as ConverterEntry{data->resource->transcode}.
 */
package com.welsavex.base;

import java.util.List;

/** One way through: decoders from data to resource, then a converter to the class asked for. */
public final class ConverterEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final ResourceConverter converter;
    public final Object listPool;

    public ConverterEntry(Class dataClass, Class resourceClass, Class transcodeClass, List decoders,
                          ResourceConverter converter, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.converter = converter;
        this.listPool = listPool;
    }

    @Override
    public String toString() {
        // Calls getSimpleName on each of the three classes, so a null class here throws
        // NullPointerException.
        return "ConverterEntry{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName()
                + "->" + transcodeClass.getSimpleName() + "}";
    }
}
