/*
 * Drives the dropdown field's checkable arrow icon. setEditText keeps the field as an
 * AutoCompleteTextView and watches its text, posting an update after each change. The icon's click
 * listener opens or closes the popup, then checks the icon to match whether the popup is showing.
 * The click listener does nothing until setEditText has stored the field.
 */
package com.welsavex.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.welsavex.ledshowtime.R;

/**
 * End icon of a dropdown field: an arrow, checked while the popup shows. After each text change
 * TaskRunnable kind 5 brings the icon and dropdownPopupDirty in step with the popup.
 */
public final class DropdownIconDelegate extends EndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public DropdownIconDelegate(InputLayout inputLayout) {
        super(inputLayout);
    }

    @Override
    public int getIconDrawable() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public int getIconContentDescription() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public boolean isIconCheckable() {
        return true;
    }

    @Override
    public View.OnClickListener getOnIconClickListener() {
        // The popup state is read back after the toggle rather than taken as the opposite of the
        // old one, so the checked icon follows what the view reports.
        return v -> {
            if (autoCompleteTextView == null) {
                return;
            }
            if (autoCompleteTextView.isPopupShowing()) {
                autoCompleteTextView.dismissDropDown();
            } else {
                autoCompleteTextView.showDropDown();
            }
            setEndIconChecked(autoCompleteTextView.isPopupShowing());
        };
    }

    @Override
    public void setEditText(EditText editText) {
        // The cast throws ClassCastException if the layout's edit text is not an
        // AutoCompleteTextView.
        autoCompleteTextView = (AutoCompleteTextView) editText;
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting defers the update until after the current text change has been handled,
                // so the popup state is read once the view has reacted to it.
                autoCompleteTextView.post(new TaskRunnable(5, DropdownIconDelegate.this));
            }
        });
    }
}
