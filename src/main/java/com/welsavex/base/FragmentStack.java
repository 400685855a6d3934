/*
 * Wraps an activity's fragment manager, copies the names of its back stack entries once when
 * built, and looks fragments up by id or tag, giving them only when they are BaseFragments. The
 * copy is never refreshed afterwards, so it describes the back stack only as it stood at
 * construction.
 */
package com.welsavex.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/** An activity's fragment manager with its back stack as it stands, top entry last. */
public final class FragmentStack {
    public final FragmentManager manager;
    public final ArrayList backStack = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public FragmentStack(FragmentManager manager) {
        this.manager = manager;
        // Copies from index 0 (the bottom entry) upward, so the top entry ends up last; an empty
        // back stack leaves the list empty.
        for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
            backStack.add(new BackStackEntry(manager.getBackStackEntryAt(i).getName()));
        }
    }

    public final BaseFragment findFragmentById(int id) {
        return asBase(manager.findFragmentById(id));
    }

    public final BaseFragment findFragmentByTag(String tag) {
        return asBase(manager.findFragmentByTag(tag));
    }

    /**
     * Both a missing fragment and one of another type give null.
     */
    private static BaseFragment asBase(Fragment fragment) {
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }
}
