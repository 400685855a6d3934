/*
 * These tests cover TaskRunnable kinds that work on material component helpers: a carousel's list
 * and a text field asking for layout again, a dropdown icon following its popup after typing, and
 * a side sheet that keeps settling. Views are laid out at 400 by 400 first, so that any pending
 * layout request is cleared. That way, a later request can only come from the runnable.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.ledshowtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskRunnable kinds 1, 5, 12 and 13: the material helpers' posted work. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableMaterialTest {
    /**
     * Wraps the application in a Material3 theme, which material widgets need before they can be
     * built.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_Material3_DayNight_NoActionBar);

    /**
     * An exact 400 by 400 measure and layout clears any pending layout request.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
    }

    @Test
    public void carouselAndTextFieldAskForLayout() {
        RecyclerView list = new RecyclerView(context);
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        list.setLayoutManager(carousel);
        layOut(list);
        // Nothing is requested after layout, so the true result after kind 1 comes from the
        // runnable.
        assertFalse(list.isLayoutRequested());
        new TaskRunnable(1, carousel).run();
        assertTrue(list.isLayoutRequested());

        TextInputLayout field = new TextInputLayout(context);
        field.addView(new TextInputEditText(context));
        layOut(field);
        // Kind 13 asks the field's edit text to lay out again.
        new TaskRunnable(13, field).run();
        assertTrue(field.getEditText().isLayoutRequested());
    }

    @Test
    public void dropdownIconFollowsThePopupAfterTyping() {
        InputLayout layout = new InputLayout(context);
        DropdownIconDelegate delegate = new DropdownIconDelegate(layout);
        layout.setEndIconDelegate(delegate);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        // Puts the field in a live activity window before it is handed to the layout.
        activity.setContentView(field);
        layout.setEditText(field);
        // A dirty popup and a checked icon are the state that the work posted after typing must
        // reset.
        delegate.dropdownPopupDirty = true;
        layout.endIconView.setChecked(true);
        field.setText("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(delegate.dropdownPopupDirty);
        assertFalse(layout.endIconView.isChecked());
    }

    @Test
    public void sheetKeepsSettlingWhileTheDragHelperMoves() {
        FrameLayout parent = new FrameLayout(context);
        View sheet = new View(context);
        parent.addView(sheet, 100, 100);
        layOut(parent);
        // The callback captures any view, so the helper may slide the sheet.
        ViewDragHelper drag = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            public boolean tryCaptureView(View child, int pointerId) {
                return true;
            }
        });
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        SheetSettler settler = new SheetSettler(sheet, behavior, new DragHelper(drag));
        // Starts a slide to x = 300, so the helper is still moving when kind 12 runs.
        drag.smoothSlideViewTo(sheet, 300, 0);
        settler.continueSettlingToState(SideSheetBehavior.STATE_HIDDEN);
        new TaskRunnable(12, settler).run();
        // still moving: posted again for the next frame, state untouched
        assertTrue(settler.settlingRunnablePosted);
        assertEquals(SideSheetBehavior.STATE_HIDDEN, settler.targetState);
        // Stops the slide and clears the flag, so the next run can be seen not to post again.
        drag.abort();
        settler.settlingRunnablePosted = false;
        int before = behavior.getState();
        new TaskRunnable(12, settler).run();
        assertFalse(settler.settlingRunnablePosted);
        // With the helper at rest, the run stops reposting and leaves the behavior's state as it
        // was.
        assertEquals(before, behavior.getState());
    }
}
