/*
 * Holds a text field's end icon button and the delegate that sets its image, description,
 * checkability and click action. Installing a delegate first has the old one hide the password,
 * then sets up the button from the new one and hands it the current EditText. Setting an EditText
 * later passes it to the installed delegate and refreshes the checked state.
 */
package com.welsavex.base;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;

/** The end part of a text field: its end icon, run by an EndIconDelegate. */
public class InputLayout {
    public final CheckableImageButton endIconView;
    public EndIconDelegate delegate;
    public EditText editText;

    public InputLayout(Context context) {
        endIconView = new CheckableImageButton(context);
    }

    public void setEndIconDelegate(EndIconDelegate newDelegate) {
        // Only a delegate being replaced gets hidePassword; the first install skips this call.
        if (delegate != null) {
            delegate.hidePassword();
        }
        delegate = newDelegate;
        endIconView.setImageResource(newDelegate.getIconDrawable());
        int description = newDelegate.getIconContentDescription();
        // A description id of 0 means none, so the description is cleared rather than looked up.
        endIconView.setContentDescription(description == 0 ? null : endIconView.getContext().getText(description));
        endIconView.setCheckable(newDelegate.isIconCheckable());
        endIconView.setOnClickListener(newDelegate.getOnIconClickListener());
        // Without an EditText yet, the delegate receives it later through setEditText.
        if (editText != null) {
            newDelegate.setEditText(editText);
        }
        newDelegate.hidePasswordIfNeeded();
        newDelegate.initialize();
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        if (delegate != null) {
            delegate.setEditText(editText);
            delegate.hidePasswordIfNeeded();
            refreshIconState();
        }
    }

    /** A checkable icon is checked while its delegate is activated. */
    public void refreshIconState() {
        if (delegate != null && delegate.isIconCheckable()) {
            endIconView.setChecked(delegate.isIconActivated());
        }
    }
}
