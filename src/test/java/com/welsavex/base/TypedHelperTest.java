/*
 * Exercises TypedHelper on several unrelated jobs: tab indicator geometry, preference summaries,
 * guarded service binding, reading GIF bytes, choosing sorted containers and filtering item
 * sources by URL. In the cases shown, the integer passed to its constructor selects which of these
 * behaviours an instance has. Each test builds real framework objects under Robolectric in a
 * Material3-themed context and checks the helper's results.
 */
package com.welsavex.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.ledshowtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

@RunWith(RobolectricTestRunner.class)
public class TypedHelperTest {
    /**
     * Material widgets such as TabLayout resolve Material theme attributes, so they are built in a
     * context wrapped with a Material3 theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_Material3_DayNight_NoActionBar);

    @Test
    public void indicatorCoversTabContentAndLerpsBetweenTabs() {
        TabLayout tabs = new TabLayout(context);
        tabs.setTabIndicatorFullWidth(false);
        TabItemView tab = new TabItemView(context);
        View label = new View(context);
        tab.addView(label);
        // The tab spans 100..301 in its parent, and the label sits at 90..110 inside it, which is
        // 190..210 in parent coordinates.
        tab.layout(100, 0, 301, 48);
        label.layout(90, 10, 110, 30);
        // 20 px of content widens to 24dp (24 px here) around the centre 200
        assertEquals(new RectF(188, 14, 212, 34), TypedHelper.getViewBounds(tabs, tab));
        // A view that is not a TabItemView is reported at its own layout bounds, and a null view
        // gives an empty rect.
        View plain = new View(context);
        plain.layout(300, 0, 400, 48);
        assertEquals(new RectF(300, 0, 400, 48), TypedHelper.getViewBounds(tabs, plain));
        assertEquals(new RectF(), TypedHelper.getViewBounds(tabs, null));

        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 44, 10, 48);
        // At fraction 0.25 the left edge moves from 188 toward 300: 188 + 0.25 × 112 = 216. The
        // right edge moves from 212 toward 400: 212 + 0.25 × 188 = 259. The top and bottom keep
        // the drawable's existing 44..48.
        new TypedHelper().setIndicatorBounds(tabs, tab, plain, 0.25f, indicator);
        assertEquals(new Rect(216, 44, 259, 48), indicator.getBounds());
        // With a full-width indicator the tab's whole bounds, 100..301, are used instead of the
        // content-sized rect.
        tabs.setTabIndicatorFullWidth(true);
        assertEquals(new RectF(100, 0, 301, 48), TypedHelper.getViewBounds(tabs, tab));
    }

    @Test
    public void summaryIsTheValueOrNotSet() {
        EditTextPreference text = new EditTextPreference(context);
        ListPreference list = new ListPreference(context);
        list.setEntries(new CharSequence[] {"Fast", "Slow"});
        list.setEntryValues(new CharSequence[] {"f", "s"});
        String notSet = context.getString(R.string.not_set);
        // With no text or list value set, both summaries are the not_set string. Once a value is
        // set, a list shows the entry label ("Slow") rather than the stored value ("s").
        assertEquals(notSet, new TypedHelper(14).getSummary(text));
        assertEquals(notSet, new TypedHelper(0).getSummary(list));
        text.setText("hello");
        list.setValue("s");
        assertEquals("hello", new TypedHelper(14).getSummary(text).toString());
        assertEquals("Slow", new TypedHelper(0).getSummary(list).toString());
    }

    @Test
    public void stoppedPackageIsRefusedOthersBind() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.stopped";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The installed package is marked stopped, so binding to it is expected to return false.
        // An intent for a package that is not installed still returns true when given an executor
        // that runs tasks inline.
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(context.getPackageManager()).installPackage(info);
        TrackedConnection connection = new TrackedConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {}
            public void onServiceDisconnected(ComponentName name) {}
        };
        TypedHelper helper = new TypedHelper();
        Intent stopped = new Intent().setComponent(new ComponentName(info.packageName, "S"));
        assertFalse(helper.bindServiceTracked(context, "a", stopped, connection, null));
        Intent absent = new Intent().setComponent(new ComponentName("com.example.absent", "S"));
        assertTrue(helper.bindServiceTracked(context, "a", absent, connection, Runnable::run));
        // The second unbind covers a connection that is already unbound, and it is expected to
        // complete without throwing.
        helper.unbindSafely(context, connection);
        helper.unbindSafely(context, connection);
    }

    @Test
    public void gifBytesContainersAndSources() {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a'};
        ByteBuffer raw = ByteBuffer.wrap(gif);
        // The buffer is left part-read at position 3, yet all six bytes are expected back, so the
        // read does not depend on the buffer's current position.
        raw.position(3);
        ResourceHolder drawable = () -> new GifFrameDrawable(new FrameLoader(raw));
        assertArrayEquals(gif, (byte[]) new TypedHelper(0).readBytes(drawable, new ViewInfo()).get());
        // The first converter of EMPTY_INFO is expected to hand back the very holder it was given.
        assertSame(drawable, ConverterCache.EMPTY_INFO.entries.get(0).converter.readBytes(drawable, null));

        assertTrue(new TypedHelper(8).createContainer() instanceof TreeSet);
        assertTrue(new TypedHelper(9).createContainer() instanceof ConcurrentSkipListMap);
        assertTrue(new TypedHelper(1).createContainer() instanceof TreeMapContainer);

        // The type 6 handler accepts an https URL and rejects a file URL, while the type 1 handler
        // accepts a file URL even with a null registry.
        ItemSource web = new TypedHelper(6).createHandler(new SourceRegistry());
        assertTrue(web.isSelectable("https://example.com/a.gif"));
        assertFalse(web.isSelectable("file:///a.gif"));
        assertTrue(new TypedHelper(1).createHandler(null).isSelectable("file:///a.gif"));
    }
}
