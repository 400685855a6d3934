/*
 * Base activity that shows dialog fragments only while resumed, queuing them otherwise, and finds
 * the fragment on top of its fragment stack. onPause clears resumed, and onResume sets it and then
 * shows every queued dialog, oldest first. A back press first goes back in a WebViewFragment's
 * history when it can. Otherwise a task root on Android Q finishes after its transition, and all
 * other cases use the default handling.
 */
package com.welsavex.base;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;

import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.activity.MarqueeActivity;

import java.util.ArrayList;

public abstract class NavigationActivity extends HostActivity {
    /**
     * Holds Pairs of dialog fragment and tag, queued by showDialog while not resumed and drained
     * in order by onResume.
     */
    public final ArrayList pendingActions = new ArrayList<>();
    public boolean resumed;

    /** Shows the dialog now when resumed; otherwise queues it for the next onResume. */
    public final void showDialog(BaseDialogFragment fragment, String tag) {
        if (resumed) fragment.show(getFragmentStack(), tag);
        else pendingActions.add(new Pair<>(fragment, tag));
    }

    public final BaseFragment currentFragment() {
        FragmentStack fragmentStack = getFragmentStack();
        // The back stack list may be null as well as empty, and both give a size of 0.
        ArrayList backStackRecords = fragmentStack.backStack;
        int size;
        if (backStackRecords != null) {
            size = backStackRecords.size();
        } else {
            size = 0;
        }
        // With no back stack entries, the fragment in the container view counts as current.
        // Otherwise the top entry's name is used as a fragment tag: with three entries, that is
        // the name of the entry at index 2.
        if (size == 0) return fragmentStack.findFragmentById(R.id.fragment_container);
        @SuppressWarnings("ConstantConditions")
        BackStackEntry record = ((BackStackEntry) (fragmentStack.backStack.get(fragmentStack.backStack.size() - 1)));
        return fragmentStack.findFragmentByTag(record.name);
    }

    @CallSuper
    @Override
    public final void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        currentFragment();
    }

    @CallSuper
    @Override
    public final void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        currentFragment();
    }

    @CallSuper
    @Override
    public final void onBackPressed() {
        BaseFragment fragment = currentFragment();
        if (fragment instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment) fragment;
            if (webViewFragment.webView.canGoBack()) {
                webViewFragment.webView.goBack();
                return;
            }
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot()) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key release is consumed here and never reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            currentFragment();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // MarqueeActivity instances get full-screen, immersive-sticky flags reapplied on every
        // resume.
        if (this instanceof MarqueeActivity) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        // resumed is set before draining, so a showDialog call made while queued dialogs are shown
        // displays at once instead of being queued.
        resumed = true;
        while (!pendingActions.isEmpty()) {
            // remove(0) takes the oldest entry first, keeping the order in which showDialog queued
            // them.
            Pair action = (Pair) pendingActions.remove(0);
            BaseDialogFragment fragment = (BaseDialogFragment) action.first;
            String tag = (String) action.second;
            fragment.show(getFragmentStack(),
                    tag);
        }
    }
}
