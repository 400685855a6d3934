package com.welsavex.base;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Keeps a side sheet settling toward targetState: TaskRunnable kind 12 runs once per animation
 * frame while the drag helper still moves, then hands the state to the behavior.
 */
public final class SheetSettler {
    public final View sheet;
    public final SideSheetBehavior<?> behavior;
    public final DragHelper dragHelper;
    public int targetState;
    public boolean settlingRunnablePosted;

    public SheetSettler(View sheet, SideSheetBehavior<?> behavior, DragHelper dragHelper) {
        this.sheet = sheet;
        this.behavior = behavior;
        this.dragHelper = dragHelper;
    }

    public void continueSettlingToState(int state) {
        targetState = state;
        // While a runnable is posted, a new call only changes targetState, which that runnable
        // reads.
        if (!settlingRunnablePosted) {
            // Posted for the next animation frame, not run now.
            sheet.postOnAnimation(new TaskRunnable(12, this));
            settlingRunnablePosted = true;
        }
    }
}
