/*
 * One shared registry of AppCallback hooks; iterating its copy-on-write list does not throw when
 * hooks are added.
 */
package com.welsavex.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app-wide hook registry. */
public final class Hooks {
    public static final Hooks registry = new Hooks();

    public final List<AppCallback> hooks = new CopyOnWriteArrayList<>();
}
