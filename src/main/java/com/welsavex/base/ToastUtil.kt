/*
 * Shows toasts on the main thread by posting messages to one Handler bound to the main looper.
 * showToast resolves the string and queues it. handleMessage cancels the previous toast if it is
 * still referenced, then picks the first live activity as the context, falling back to the
 * application. When the lifecycle tracker has no activities yet, it fills that list by reading the
 * ActivityThread's activity records through reflection, with the unpaused one first.
 */
package com.welsavex.base

import android.app.Activity
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import java.lang.ref.WeakReference
import java.util.LinkedList

class ToastUtil(looper: Looper): Handler(looper) {
    companion object {
        /**
         * Weak, so this holder alone does not keep the toast or its context alive.
         */
        var currentToast: WeakReference<ToastWrapper>? = null
        val instance = ToastUtil(Looper.getMainLooper())

        fun showToast(resId: Int) {
            val text = CoreUtils.getApplication().getString(resId)
            // arg2 becomes the toast duration, and 0 equals Toast.LENGTH_SHORT.
            val message = instance.obtainMessage(1, 0, 0, text)
            instance.sendMessage(message)
        }
    }

    override fun handleMessage(msg: Message) {

        super.handleMessage(msg)
        // Cancelling the earlier toast first means that rapid calls replace toasts rather than
        // queue them.
        currentToast?.get()?.toast?.cancel()
        val text = msg.obj as String
        val duration = msg.arg2
        val activityList = ActivityLifecycleTracker.INSTANCE.activities
        val activities: List<Activity?>
        if (!activityList.isEmpty()) {
            activities = LinkedList(activityList)
        } else {
            // no tracked activities yet: read them from the ActivityThread via reflection
            val found = LinkedList<Activity?>()
            var topActivity: Activity? = null
            try {
                val activityThread = ActivityLifecycleTracker.getActivityThread()
                if (activityThread != null) {
                    val activitiesField = activityThread.javaClass.getDeclaredField("mActivities")
                    activitiesField.isAccessible = true
                    val records = activitiesField.get(activityThread)
                    if (records is Map<*, *>) {
                        for (record in records.values) {
                            val recordClass = record!!.javaClass
                            val activityField = recordClass.getDeclaredField("activity")
                            activityField.isAccessible = true
                            val activity = activityField.get(record) as Activity?
                            if (topActivity == null) {
                                val pausedField = recordClass.getDeclaredField("paused")
                                pausedField.isAccessible = true
                                if (!pausedField.getBoolean(record)) {
                                    topActivity = activity
                                } else {
                                    found.addFirst(activity)
                                }
                            } else {
                                found.addFirst(activity)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A reflection failure is logged and keeps whatever was found so far. If nothing
                // usable results, the application context is used.
                Log.e("UtilsActivityLifecycle", "getActivitiesByReflect: " + e.message)
            }
            if (topActivity != null) {
                found.addFirst(topActivity)
            }
            // The found activities go into the tracker's list, so the reflective lookup runs only
            // while that list is empty.
            activityList.addAll(found)
            activities = LinkedList(activityList)
        }

        var context: ContextWrapper? = null
        for (activity in activities) {
            // The first usable activity wins, so after reflection this is the unpaused one if
            // there was one.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                context = activity
                break
            }
        }
        if (context == null) {
            context = CoreUtils.getApplication()
        }

        val toast = Toast.makeText(context, text, duration)
        toast.view
        ToastHelper(context)
        val newToast = ToastWrapper(context, toast)
        newToast.show()

        ToastUtil.currentToast = WeakReference(newToast)
    }

}
