/*
 * Supplies an end icon that toggles password visibility for the attached field. The icon counts as
 * activated whenever the text is shown plainly, meaning the EditText has no
 * PasswordTransformationMethod. Clicks go to a shared dispatching listener built with code 3.
 * Attaching a field through setEditText, or calling initialize, refreshes the icon state, and both
 * hide methods put the masking transformation back.
 */
package com.welsavex.base;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.welsavex.ledshowtime.R;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
   public final DispatchClickListener clickListener;
   public EditText editText;
   public int iconDrawableRes;

   public PasswordToggleEndIconDelegate(InputLayout inputLayout, int customEndIcon) {
      super(inputLayout);
      this.iconDrawableRes = R.drawable.design_password_eye;
      this.clickListener = new DispatchClickListener(3, this);
      // A zero resource id means no custom icon was given, so the default eye drawable stays.
      if (customEndIcon != 0) {
         this.iconDrawableRes = customEndIcon;
      }
   }

   @Override
   public final void initialize() {
      refreshIconState();
   }

   @Override
   public final int getIconContentDescription() {
      return R.string.password_toggle_content_description;
   }

   @Override
   public final int getIconDrawable() {
      return this.iconDrawableRes;
   }

   @Override
   public final View.OnClickListener getOnIconClickListener() {
      return this.clickListener;
   }

   @Override
   public final boolean isIconCheckable() {
      return true;
   }

   @Override
   public final boolean isIconActivated() {
      // With no field attached this reports true, the same as unmasked text.
      return !(this.editText != null && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
   }

   @Override
   public final void setEditText(EditText input) {
      this.editText = input;
      refreshIconState();
   }

   @Override
   public final void hidePasswordIfNeeded() {
      // Only hide for the password variations of the input type
      if (this.editText != null && (this.editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   @Override
   public final void hidePassword() {
      // Unlike hidePasswordIfNeeded, this masks the field whatever its input type.
      if (this.editText != null) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }
}
