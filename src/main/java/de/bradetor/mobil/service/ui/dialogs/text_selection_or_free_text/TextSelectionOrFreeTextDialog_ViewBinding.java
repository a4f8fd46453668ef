/*
 * Binds the four input views of a TextSelectionOrFreeTextDialog to its fields from a given root
 * view, and unbind clears them again. unbind may run once per binding, and only after the
 * constructor.
 */
package de.bradetor.mobil.service.ui.dialogs.text_selection_or_free_text;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class TextSelectionOrFreeTextDialog_ViewBinding implements Unbinder {
   private TextSelectionOrFreeTextDialog target;

   public TextSelectionOrFreeTextDialog_ViewBinding(TextSelectionOrFreeTextDialog target, View source) {
      this.target = target;
      // Each lookup is required: a missing id or a view of another type fails at this point, and
      // the quoted field name appears in the error message.
      target.spinnerSelection = Utils.findRequiredViewAsType(source, R.id.sp_selection, "field 'spinnerSelection'", AppCompatSpinner.class);
      target.swFreeText = Utils.findRequiredViewAsType(source, R.id.sw_free_text, "field 'swFreeText'", SwitchCompat.class);
      target.tilFreeText = Utils.findRequiredViewAsType(source, R.id.til_free_text, "field 'tilFreeText'", TextInputLayout.class);
      target.etxFreeText = Utils.findRequiredViewAsType(source, R.id.et_free_text, "field 'etxFreeText'", EditText.class);
   }

   @Override
   public void unbind() {
      // The target is copied to a local so its fields can still be cleared after this.target is
      // set to null. A second unbind finds null and throws.
      TextSelectionOrFreeTextDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.spinnerSelection = null;
         target.swFreeText = null;
         target.tilFreeText = null;
         target.etxFreeText = null;
      }
   }
}
