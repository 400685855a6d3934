package com.welsavex.base;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** Click listener that switches on kind; kind 3 toggles a password field shown or masked. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 3, the password toggle, is the one kind in use. */
    @Override
    public void onClick(View view) {
        // target must be a PasswordToggleEndIconDelegate; any other type throws
        // ClassCastException.
        PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
        EditText editText = delegate.editText;
        if (editText == null) {
            return;
        }
        // The cursor stays where it was across the switch.
        int selection = editText.getSelectionEnd();
        // When the icon is activated the text is masked again; a null transformation shows it as
        // plain text.
        editText.setTransformationMethod(delegate.isIconActivated()
                ? PasswordTransformationMethod.getInstance() : null);
        // getSelectionEnd is -1 when there is no selection, and setSelection would throw on that
        // value.
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        delegate.refreshIconState();
    }
}
