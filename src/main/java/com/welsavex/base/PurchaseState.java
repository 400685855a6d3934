/*
 * Holds a list of items with a fixed maxSize of 5, plus start and end times that begin at zero.
 */
package com.welsavex.base;

import java.util.ArrayList;

public final class PurchaseState {
   public final ArrayList items = new ArrayList();
   public final int maxSize;
   public long startTime;
   public long endTime;

   public PurchaseState() {
      this.maxSize = 5;
      this.startTime = 0L;
      this.endTime = 0L;
   }
}
