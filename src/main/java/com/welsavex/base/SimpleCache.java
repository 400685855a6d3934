package com.welsavex.base;

import androidx.collection.ArrayMap;

/** A small map from a key of classes to what was built for them. */
public final class SimpleCache extends ArrayMap<Object, Object> {
}
