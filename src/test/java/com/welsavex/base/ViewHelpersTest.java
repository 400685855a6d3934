/*
 * Checks a set of view and drawing helpers under Robolectric: action-view expand and collapse,
 * accessibility span clicks, bounds and alpha setters, the password end icon, an enlarged touch
 * delegate, a clip-aware drawable, popup width measurement and a calendar picker's year list.
 * Where the order or content of calls matters, anonymous subclasses record what they receive so
 * the test can compare it with an expected list.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.color.MaterialColors;
import com.welsavex.ledshowtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_Material3_DayNight_NoActionBar);

    @Test
    public void viewAndMaterialHelpersAtWork() {
        SearchView search = new SearchView(context);
        search.setIconifiedByDefault(true);
        CollapsibleActionViewWrapper wrapper = new CollapsibleActionViewWrapper(search);
        // Expanding the wrapped action view opens the SearchView, so it is no longer iconified,
        // and collapsing returns it to its icon.
        wrapper.onActionViewExpanded();
        assertFalse(search.isIconified());
        wrapper.onActionViewCollapsed();
        assertTrue(search.isIconified());

        AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
        // A click is expected to perform action 42 on the host node and pass span id 7 in the
        // bundle. The shadow node records performed actions, so the first entry is checked.
        new AccessibilityClickableSpan(7, new AccessibilityHost(node), 42).onClick(search);
        android.util.Pair<Integer, android.os.Bundle> done =
                shadowOf(node.unwrap()).getPerformedActionsWithArgs().get(0);
        assertEquals(42, (int) done.first);
        assertEquals(7, done.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));

        View view = new View(context);
        ViewUtilsImpl utils = new ViewUtilsImpl();
        // The arguments are left, top, right, bottom, so 1, 2, 31, 42 gives a view 30 wide and 40
        // tall.
        utils.setViewBounds(view, 1, 2, 31, 42);
        assertEquals(new Rect(1, 2, 31, 42), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        utils.setAlpha(view, 0.5f);
        assertEquals(0.5f, utils.getAlpha(view), 0f);
        assertNull(new AnimatedLayoutParams(10, 20).spec);
    }

    @Test
    public void passwordShownAndHidden() {
        InputLayout layout = new InputLayout(context);
        EditText edit = new EditText(context);
        edit.setInputType(128);
        edit.setText("secret");
        layout.setEditText(edit);
        // Installing the delegate hides the text at once. Each click on the end icon then toggles
        // between no transformation with the icon checked (text shown) and
        // PasswordTransformationMethod with the icon unchecked (text hidden).
        layout.setEndIconDelegate(new PasswordToggleEndIconDelegate(layout, 0));
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(layout.endIconView.isChecked());
        layout.endIconView.performClick();
        assertNull(edit.getTransformationMethod());
        assertTrue(layout.endIconView.isChecked());
        layout.endIconView.performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(layout.endIconView.isChecked());
    }

    @Test
    public void touchGoesToTheDelegateWithinSlop() {
        List<String> seen = new ArrayList<>();
        View target = new View(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                seen.add(event.getActionMasked() + ":" + (int) event.getX() + "," + (int) event.getY());
                return true;
            }
        };
        target.layout(0, 0, 20, 10);
        // The delegate accepts touches in 0..100 by 0..100 and maps the smaller rect 40..60 by
        // 40..50 onto the target's own 20 by 10 frame.
        ExpandedTouchDelegate delegate = new ExpandedTouchDelegate(new Rect(0, 0, 100, 100), new Rect(40, 40, 60, 50), target);
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 150,150 lies outside the 0..100 bounds, so the delegate declines the down and the target
        // sees nothing.
        assertFalse(delegate.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150)));
        // This down is inside the bounds but outside the mapped rect, so it reaches the target at
        // its centre, 10,5, and opens a gesture.
        assertTrue(delegate.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10)));
        // Inside the mapped rect, coordinates are shifted by its origin, so 45,45 becomes 5,5.
        delegate.onTouchEvent(event(MotionEvent.ACTION_MOVE, 45, 45));
        // x = 100 + slop - 1 is past the bounds but still within slop of them, so the move goes on
        // at the centre, 10,5.
        delegate.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100 + slop - 1, 45));
        // One pixel beyond the slop, the up keeps its rect-relative position, 100 + slop + 1 - 40
        // = 61 + slop, which lies outside the target.
        delegate.onTouchEvent(event(MotionEvent.ACTION_UP, 100 + slop + 1, 45));
        // a finished gesture, then a down outside the bounds: nothing of the new gesture goes on
        assertFalse(delegate.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 150)));
        assertFalse(delegate.onTouchEvent(event(MotionEvent.ACTION_MOVE, 45, 45)));
        assertEquals(List.of("0:10,5", "2:5,5", "2:10,5", "1:" + (61 + slop) + ",5"), seen);
    }

    private static MotionEvent event(int action, float x, float y) {
        // Builds a single-pointer event at x,y with down time 0, the current uptime and no meta
        // state.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void clipBoundsInvalidateOnChangeAndCutTheDrawing() {
        ClippedDrawable drawable = new ClippedDrawable(new DrawableState(Color.RED));
        int[] invalidations = {0};
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidations[0]++;
            }
            public void scheduleDrawable(Drawable who, Runnable what, long when) {}
            public void unscheduleDrawable(Drawable who, Runnable what) {}
        });
        drawable.setBounds(0, 0, 10, 10);
        List<String> ops = new ArrayList<>();
        // Only these four Canvas methods are overridden, recording their order; any other call
        // falls through to the plain Canvas.
        Canvas canvas = new Canvas() {
            public int save() {
                ops.add("save");
                return 1;
            }

            public boolean clipOutRect(RectF rect) {
                ops.add("clip " + rect.toShortString());
                return true;
            }

            public void drawRect(Rect rect, android.graphics.Paint paint) {
                ops.add("draw");
            }

            public void restore() {
                ops.add("restore");
            }
        };
        // With the clip at 0,0,0,0 the first draw is expected to paint with no save, clip or
        // restore around it.
        drawable.setClipBounds(0, 0, 0, 0);
        drawable.draw(canvas);
        drawable.setClipBounds(1, 2, 3, 4);
        drawable.setClipBounds(1, 2, 3, 4);
        drawable.draw(canvas);
        // Three setClipBounds calls give one invalidation. Only the change to 1,2,3,4 counts, and
        // repeating the same bounds is ignored.
        assertEquals(1, invalidations[0]);
        // With a real clip the drawable saves, cuts the rect out with clipOutRect, draws, then
        // restores, in that order.
        assertEquals(List.of("draw", "save", "clip [1.0,2.0][3.0,4.0]", "draw", "restore"), ops);
    }

    @Test
    public void widestItemIsCappedAndEmptyIsZero() {
        // Each item view's minimum width is its value, so the measured widths are 30, 80 and 50.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(context, 0, new ArrayList<>(List.of(30, 80, 50))) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = new View(context);
                v.setMinimumWidth(getItem(position));
                return v;
            }
        };
        // With a cap of 200 the widest item gives 80. A cap of 60, below the widest, gives 60, and
        // an empty adapter gives 0.
        assertEquals(80, MenuPopupBase.measureContentWidth(adapter, context, 200));
        assertEquals(60, MenuPopupBase.measureContentWidth(adapter, context, 60));
        adapter.clear();
        assertEquals(0, MenuPopupBase.measureContentWidth(adapter, context, 60));
    }

    @Test
    public void yearsShowTheirNumberDescriptionAndStyle() {
        int thisYear = UtcDates.getTodayCalendar().get(Calendar.YEAR);
        // The range runs from last year to next year, so it holds three items: position 0 is last
        // year and position 1 is this year.
        YearAdapter adapter = new YearAdapter(new MaterialCalendar(context, thisYear - 1, thisYear + 1));
        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(context);
        YearViewHolder past = adapter.onCreateViewHolder(parent, 0);
        YearViewHolder today = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(past, 0);
        adapter.onBindViewHolder(today, 1);
        assertEquals(String.valueOf(thisYear - 1), past.textView.getText().toString());
        // A past year gets the navigate-to-year description with its number. The current year gets
        // the current-year description and colorPrimary text, while other years use
        // colorOnSurface.
        assertEquals(context.getString(R.string.mtrl_picker_navigate_to_year_description, thisYear - 1),
                past.textView.getContentDescription());
        assertEquals(context.getString(R.string.mtrl_picker_navigate_to_current_year_description, thisYear),
                today.textView.getContentDescription());
        assertEquals(MaterialColors.getColor(context, R.attr.colorPrimary, 0), today.textView.getCurrentTextColor());
        assertEquals(MaterialColors.getColor(context, R.attr.colorOnSurface, 0), past.textView.getCurrentTextColor());
    }
}
