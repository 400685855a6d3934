package com.welsavex.base;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** The accessibility node whose clickable spans perform their action on it. */
public final class AccessibilityHost {
    public final AccessibilityNodeInfoCompat nodeInfo;

    /**
     * Stored as given; no null check is made.
     */
    public AccessibilityHost(AccessibilityNodeInfoCompat nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
