/*
 * Binds the dialog_email layout to a holder that exposes its cancel and choose buttons, the
 * etEmail text field and the predefinedEmails radio group. Both inflate overloads pass the
 * inflated root to bind. bind finds each child by id in a fixed order and stops at the first one
 * not found. The root must be a LinearLayout, because bind casts it and getRoot returns that type.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DialogEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RadioGroup predefinedEmails;

  private DialogEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChoose, @NonNull EditText etEmail,
      @NonNull RadioGroup predefinedEmails) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoose = btnChoose;
    this.etEmail = etEmail;
    this.predefinedEmails = predefinedEmails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root itself comes back for bind. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View view = inflater.inflate(R.layout.dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the block with that
    // id still set, which skips the constructor.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose;
      Button btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.predefined_emails;
      RadioGroup predefinedEmails = ViewBindings.findChildViewById(rootView, id);
      if (predefinedEmails == null) {
        break missingId;
      }

      // Runs only after every child lookup has succeeded. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogEmailBinding((LinearLayout) rootView, btnCancel, btnChoose, etEmail,
          predefinedEmails);
    }
    // Reached only by a break, so id is the first missing view in lookup order. For example, it is
    // et_email when both et_email and predefined_emails are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
