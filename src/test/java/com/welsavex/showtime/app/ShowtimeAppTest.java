/*
 * Checks the start-up of the application under Robolectric: it registers itself in CoreUtils,
 * turns on App Center Analytics and Crashes, and installs its hooks, dispatcher callback and
 * tracker config. It then checks that the main screen opens with its toolbar, speed label and
 * preview.
 */
package com.welsavex.showtime.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.welsavex.base.ActivityLifecycleTracker;
import com.welsavex.base.CoreUtils;
import com.welsavex.base.Dispatcher;
import com.welsavex.base.Hooks;
import com.welsavex.base.Tracker;
import com.welsavex.ledshowtime.R;
import com.welsavex.showtime.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowtimeAppTest {
    @Test
    public void appStartsAndMainScreenShows() {
        ShowtimeApp app = (ShowtimeApp) RuntimeEnvironment.getApplication();
        assertSame(app, CoreUtils.application);
        assertTrue(Analytics.isEnabled().get());
        assertTrue(Crashes.isEnabled().get());
        assertEquals(7, Hooks.registry.hooks.get(Hooks.registry.hooks.size() - 1).kind);
        assertEquals(26, Dispatcher.getInstance().callback.kind);
        assertNotNull(Tracker.config);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity just built is the first entry in the lifecycle tracker's list.
        assertSame(activity, ActivityLifecycleTracker.INSTANCE.activities.getFirst());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speed_tv).getVisibility());
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        View preview = activity.findViewById(R.id.preview_layout);
        // The preview is 16:9 within one pixel of rounding: a width of 480 expects a height of
        // 270.
        assertEquals(preview.getWidth() * 9 / 16, preview.getHeight(), 1);
    }
}
