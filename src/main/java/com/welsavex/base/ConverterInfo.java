package com.welsavex.base;

import java.util.List;

/** How data of one class becomes a resource and then the class asked for, through its entries. */
public final class ConverterInfo {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List<ConverterEntry> entries;
    public final Object listPool;

    public ConverterInfo(Class dataClass, Class resourceClass, Class transcodeClass,
                         List<ConverterEntry> entries, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // The list is kept as passed, not copied.
        this.entries = entries;
        this.listPool = listPool;
    }

    @Override
    public String toString() {
        // Each entry prints through its own toString, so one line shows every path.
        return "ConverterInfo{" + dataClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + " " + entries + "}";
    }
}
