package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** The item sources known so far; a HandlerFactory may build on them. */
public final class SourceRegistry {
    /**
     * Kept in the order added; duplicates are not refused.
     */
    public final List<ItemSource> sources = new ArrayList<>();
}
