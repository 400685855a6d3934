/*
 * These tests cover the rate dialog opened from the main menu. They check its button labels, that
 * the Play channel flag survives recreation, and that "Rate now" opens the store's web page when
 * no Play Store app is present. They also check that the neutral button stops further prompts. A
 * separate test checks that openStore uses the market link off Play.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Idles first so the dialog transaction commits, then looks up the fragment tagged "rate". The
     * result is null when the dialog was not shown.
     */
    private static RateDialogFragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (RateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rate");
    }

    /**
     * Clicks the button and idles so any posted effects finish.
     */
    private static void press(RateDialogFragment fragment, int button) {
        ((AlertDialog) fragment.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogFromMainScreenOpensStoreAndCanStopReminding() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app as installed by the Play Store package, and later the fragment reports
        // itself as on the Play channel.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Clears the static cached channel so the installer set above is read, not a value left by
        // another test.
        RateDialogFragment.cachedChannel = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(com.welsavex.ledshowtime.R.id.action_rate);
        RateDialogFragment fragment = shown(controller.get());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals("Rate now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("No, thanks", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The Play channel flag survives recreation.
        controller.recreate();
        fragment = shown(controller.get());
        assertTrue(fragment.isGooglePlayChannel);
        // No Play Store app here, so rate now opens the store's web page.
        press(fragment, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        // Pressing the neutral button stops the reminders, so the next showRateDialog adds no
        // fragment.
        controller.get().showRateDialog();
        press(shown(controller.get()), DialogInterface.BUTTON_NEUTRAL);
        controller.get().showRateDialog();
        assertNull(shown(controller.get()));
    }

    @Test
    public void offPlayTheMarketLinkIsOpened() {
        Application app = RuntimeEnvironment.getApplication();
        RateDialogFragment.openStore(app, false);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
