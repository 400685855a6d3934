/*
 * Holds one shared fallback ConverterInfo built only from Object.class, with a single entry that
 * has an empty list and a TypedHelper, plus per-instance state: an atomic last result and a
 * SimpleCache.
 */
package com.welsavex.base;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterCache {

  public static final ConverterInfo EMPTY_INFO =
      new ConverterInfo(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new ConverterEntry(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new TypedHelper(3),
                  null)),
          null);

  public final AtomicReference lastResult = new AtomicReference<>();
  public final SimpleCache cache = new SimpleCache();
}
