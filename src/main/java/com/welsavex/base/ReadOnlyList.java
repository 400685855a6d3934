package com.welsavex.base;

import java.util.List;

/**
 * Marker for a list that is only read.
 */
public interface ReadOnlyList
  extends List,
      ReadOnlyMarker {
}
