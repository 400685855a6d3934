/*
 * These Robolectric tests cover navigation in MainActivity. Dialogs requested while the activity
 * is paused wait in pendingActions and are shown on resume. A back press first steps back through
 * the top web view's history and only then pops the fragment. MenuRefreshRunnable pops the back
 * stack but lets only the state-loss failure pass silently. OnBackInvokedHelper wraps a plain
 * runnable as a platform back callback and registers it.
 */
package com.welsavex.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    /**
     * Drains the main looper so that posted work and committed fragment transactions run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the fragment over the content view under the tag "top" and puts it on the back stack,
     * so back presses can pop it. The commit is asynchronous, so callers idle afterwards.
     */
    static void push(MainActivity activity, BaseFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "top").addToBackStack("top").commit();
    }

    @Test
    public void pendingDialogsShowOnResumeAndAlertDialogsCancel() {
        // Pausing after setup means showDialog finds the activity paused and queues both dialogs
        // rather than showing them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        MainActivity activity = controller.get();
        AlertDialogFragment given = new AlertDialogFragment();
        // given shows this supplied dialog, while blank gets none and must build its own.
        given.providedDialog = new Dialog(activity);
        AtomicInteger cancels = new AtomicInteger();
        // Counts the cancel callbacks, so the test can tell which cancels reach the listener.
        given.cancelListener = d -> cancels.incrementAndGet();
        AlertDialogFragment blank = new AlertDialogFragment();
        activity.showDialog(given, "given");
        activity.showDialog(blank, "blank");
        assertEquals(2, activity.pendingActions.size());

        // Resuming runs the queued actions, and idling lets the dialog transactions commit.
        controller.resume();
        idle();
        assertTrue(activity.pendingActions.isEmpty());
        assertSame(given, activity.getSupportFragmentManager().findFragmentByTag("given"));
        assertTrue(given.providedDialog.isShowing());
        // The blank dialog is built once and not shown.
        assertSame(blank, activity.getSupportFragmentManager().findFragmentByTag("blank"));
        assertFalse(blank.showsDialog);
        assertNull(blank.getDialog());
        assertSame(blank.dialog, blank.onCreateDialog());
        assertFalse(blank.dialog.isShowing());

        // Cancelling the dialog that is showing reaches given's listener once. blank has no
        // listener, so calling its onCancel directly leaves the count at 1.
        given.providedDialog.cancel();
        idle();
        blank.onCancel(blank.dialog);
        assertEquals(1, cancels.get());
    }

    @Test
    public void backGoesBackInTheWebViewThenPopsAndMenuKeyIsConsumed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewFragment web = new WebViewFragment();
        push(activity, web);
        idle();
        assertSame(web, activity.currentFragment());
        // Two history entries let the web view go back at the first press.
        shadowOf(web.webView).pushEntryToHistory("https://example.org/a");
        shadowOf(web.webView).pushEntryToHistory("https://example.org/b");

        // The first press calls goBack once on the web view and keeps the fragment on top.
        activity.onBackPressed();
        idle();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertSame(web, activity.currentFragment());
        // The second press pops the fragment rather than finishing the activity.
        activity.onBackPressed();
        idle();
        assertNull(activity.currentFragment());
        assertFalse(activity.isFinishing());
        // The menu key is consumed: onKeyUp returns true.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void menuRefreshRunnableInvalidatesOrPopsAndSwallowsOnlyStateLoss() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With argument 0 and nothing pushed, run returns without throwing.
        new MenuRefreshRunnable(activity, 0).run();
        push(activity, new WebViewFragment());
        // Argument 1 empties the back stack even though the push was never idled, and it does not
        // finish the activity.
        new MenuRefreshRunnable(activity, 1).run();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        push(activity, new WebViewFragment());
        idle();
        // Once the instance state is saved, a pop would lose state. The run below swallows that
        // failure and leaves the entry on the stack.
        controller.pause().stop().saveInstanceState(new Bundle());
        new MenuRefreshRunnable(activity, 1).run();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        controller.destroy();
        // After destroy, the IllegalStateException is no longer swallowed. This shows that only
        // the state-loss case is caught.
        assertThrows(IllegalStateException.class, () -> new MenuRefreshRunnable(activity, 1).run());
    }

    @Test
    public void onBackInvokedHelperRegistersTheSuppliedCallback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        android.window.OnBackInvokedCallback callback =
                OnBackInvokedHelper.INSTANCE.createOnBackInvokedCallback(calls::incrementAndGet);
        callback.onBackInvoked();
        assertEquals(1, calls.get());
        // Registering at priority 0 and then unregistering the same callback must not throw.
        OnBackInvokedHelper.INSTANCE.registerCallback(activity.getOnBackInvokedDispatcher(), 0, callback);
        OnBackInvokedHelper.INSTANCE.unregisterCallback(activity.getOnBackInvokedDispatcher(), callback);
        // A null callback is refused with a NullPointerException.
        assertThrows(NullPointerException.class,
                () -> OnBackInvokedHelper.INSTANCE.registerCallback(activity.getOnBackInvokedDispatcher(), 0, null));
    }
}
