/*
 * Yields boxed ints by adding step to the current value until it equals last; the sign of step
 * decides whether first must lie below or above last.
 */
package com.welsavex.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the int values from a first value to a last value with a given step.
 */
public final class IntProgressionIterator implements Iterator, ReadOnlyMarker {

  public final int last;
  public int nextValue;
  public boolean hasRemaining;
  public final int step;

  public IntProgressionIterator(int first, int lastValue, int stepValue) {
    super();
    this.step = stepValue;
    this.last = lastValue;
    boolean notEmpty = false;
    if (stepValue > 0) {
      if (first <= lastValue) {
        notEmpty = true;
      }
    } else {
      if (first >= lastValue) {
        notEmpty = true;
      }
    }
    this.hasRemaining = notEmpty;
    // An empty progression stores last with hasRemaining false, so next() throws at once.
    this.nextValue = notEmpty ? first : this.last;
  }

  @Override
  public final boolean hasNext() {
    return this.hasRemaining;
  }

  @Override
  public final Object next() {
    int value = nextValue;
    // Only an exact hit on last stops iteration, so last must lie on the progression: first 1,
    // last 7 and step 3 give 1, 4, 7.
    if (value == last) {
      if (!hasRemaining) {
        throw new NoSuchElementException();
      }
      hasRemaining = false;
    } else {
      nextValue += step;
    }
    return value;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
