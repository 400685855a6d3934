package com.welsavex.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingDialogsShowOnResumeAndAlertDialogsCancel() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        MainActivity activity = controller.get();
        AlertDialogFragment given = new AlertDialogFragment();
        given.providedDialog = new Dialog(activity);
        AtomicInteger cancels = new AtomicInteger();
        given.cancelListener = d -> cancels.incrementAndGet();
        AlertDialogFragment blank = new AlertDialogFragment();
        activity.showDialog(given, "given");
        activity.showDialog(blank, "blank");
        assertEquals(2, activity.pendingActions.size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("given"));

        controller.resume();
        idle();
        assertTrue(activity.resumed);
        assertTrue(activity.pendingActions.isEmpty());
        assertSame(given, activity.getSupportFragmentManager().findFragmentByTag("given"));
        assertSame(given.providedDialog, given.getDialog());
        assertTrue(given.providedDialog.isShowing());
        // The blank dialog is built once and not shown: the fragment shows no dialog.
        assertSame(blank, activity.getSupportFragmentManager().findFragmentByTag("blank"));
        assertFalse(blank.showsDialog);
        assertNull(blank.getDialog());
        AlertDialog built = blank.dialog;
        assertNotNull(built);
        assertSame(built, blank.onCreateDialog());
        assertFalse(built.isShowing());

        given.providedDialog.cancel();
        idle();
        assertEquals(1, cancels.get());
        blank.onCancel(built);
        assertEquals(1, cancels.get());

        AlertDialogFragment now = new AlertDialogFragment();
        now.providedDialog = new Dialog(activity);
        activity.showDialog(now, "now");
        idle();
        assertSame(now.providedDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backGoesBackInTheWebViewThenPopsAndMenuKeyIsConsumed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewFragment web = new WebViewFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, web, "web").addToBackStack("web").commit();
        idle();
        assertSame(web, activity.currentFragment());
        shadowOf(web.webView).pushEntryToHistory("https://example.org/a");
        shadowOf(web.webView).pushEntryToHistory("https://example.org/b");

        activity.onBackPressed();
        idle();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        assertSame(web, activity.currentFragment());
        activity.onBackPressed();
        idle();
        assertNull(activity.currentFragment());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
    }

    @Test
    public void menuRefreshRunnableInvalidatesOrPopsAndSwallowsOnlyStateLoss() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        new MenuRefreshRunnable(activity, 0).run();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WebViewFragment(), "web").addToBackStack("web").commit();
        new MenuRefreshRunnable(activity, 1).run();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WebViewFragment(), "web").addToBackStack("web").commit();
        idle();
        controller.pause().stop().saveInstanceState(new android.os.Bundle());
        new MenuRefreshRunnable(activity, 1).run();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        controller.destroy();
        assertThrows(IllegalStateException.class, () -> new MenuRefreshRunnable(activity, 1).run());
    }

    @Test
    public void onBackInvokedHelperRegistersTheSuppliedCallback() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<String> calls = new ArrayList<>();
        android.window.OnBackInvokedCallback callback =
                OnBackInvokedHelper.INSTANCE.createOnBackInvokedCallback(() -> calls.add("back"));
        callback.onBackInvoked();
        assertEquals(1, calls.size());
        OnBackInvokedHelper.INSTANCE.registerCallback(activity.getOnBackInvokedDispatcher(), 0, callback);
        OnBackInvokedHelper.INSTANCE.unregisterCallback(activity.getOnBackInvokedDispatcher(), callback);
        assertThrows(NullPointerException.class,
                () -> OnBackInvokedHelper.INSTANCE.registerCallback(activity.getOnBackInvokedDispatcher(), 0, null));
    }
}
