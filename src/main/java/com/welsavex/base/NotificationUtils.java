/*
 * Static pass-throughs that read a NotificationManager's state: whether notifications are enabled,
 * and the importance it reports.
 */
package com.welsavex.base;

import android.app.NotificationManager;

public abstract class NotificationUtils {
   public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
      return notificationManager.areNotificationsEnabled();
   }

   public static int getImportance(NotificationManager notificationManager) {
      return notificationManager.getImportance();
   }
}
