/*
 * Each call wraps the support fragment manager in a fresh FragmentStack snapshot.
 */
package com.welsavex.base;

/** Activity that hosts BaseFragments. */
public abstract class HostActivity extends OptionsMenuActivity {
    public final FragmentStack getFragmentStack() {
        return new FragmentStack(getSupportFragmentManager());
    }
}
