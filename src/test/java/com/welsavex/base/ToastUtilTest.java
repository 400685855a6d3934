/*
 * Checks that a toast requested from a background thread appears on the main thread. While an
 * activity is live the toast is tied to that activity, and once the activity finishes it is tied
 * to the application.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    @Test
    public void toastFromAnyThreadShowsOnTopLiveActivityElseApp() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Thread worker = new Thread(() -> ToastUtil.Companion.showToast(R.string.pro_title));
        worker.start();
        // Joining before idling ensures whatever the worker queued is already in the main looper
        // when idle() drains it, so the toast exists by the time it is checked.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pro", ShadowToast.getTextOfLatestToast());
        assertSame(controller.get(), ToastUtil.Companion.getCurrentToast().get().getContext());

        // After finish() the activity no longer counts as live, so the next toast is expected to
        // fall back to the application context.
        controller.get().finish();
        ToastUtil.Companion.showToast(R.string.pro_restore);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Restore purchase", ShadowToast.getTextOfLatestToast());
        assertSame(CoreUtils.getApplication(), ToastUtil.Companion.getCurrentToast().get().getContext());
    }
}
