package com.welsavex.base;

import android.view.View;
import android.widget.EditText;

/** What an input layout's end icon shows and does; each end icon mode is one subclass. */
public abstract class EndIconDelegate {
    public final InputLayout inputLayout;

    public EndIconDelegate(InputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    /**
     * Runs last in InputLayout.setEndIconDelegate, after icon, listener and edit text are set.
     */
    public void initialize() {
    }

    /**
     * 0 means no description; InputLayout then sets a null content description.
     */
    public int getIconContentDescription() {
        return 0;
    }

    public int getIconDrawable() {
        return 0;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public boolean isIconCheckable() {
        return false;
    }

    public boolean isIconActivated() {
        return false;
    }

    public void setEditText(EditText editText) {
    }

    /** Called when this delegate is installed. */
    public void hidePasswordIfNeeded() {
    }

    /** Called when this delegate is replaced. */
    public void hidePassword() {
    }

    /**
     * Sets the checked state directly, without consulting isIconActivated.
     */
    public void setEndIconChecked(boolean checked) {
        inputLayout.endIconView.setChecked(checked);
    }

    public void refreshIconState() {
        inputLayout.refreshIconState();
    }
}
