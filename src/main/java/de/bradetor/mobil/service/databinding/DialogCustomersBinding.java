/*
 * Wraps the view tree of the dialog_customers layout in a holder whose public final fields point
 * at its cancel and choose buttons, the etCustomer text field, the ibSpeechCustomer button and the
 * predefinedCustomer radio group. Both inflate overloads end in bind. bind looks up each required
 * child by id and either builds the holder or throws. The constructor is private, so bind is the
 * only way to get an instance. The root is kept as a plain View and is never cast, so any root
 * type is accepted.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DialogCustomersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChoose;

  @NonNull
  public final EditText etCustomer;

  @NonNull
  public final Button ibSpeechCustomer;

  @NonNull
  public final RadioGroup predefinedCustomer;

  private DialogCustomersBinding(@NonNull View rootView, @NonNull Button btnCancel,
      @NonNull Button btnChoose, @NonNull EditText etCustomer,
      @NonNull Button ibSpeechCustomer, @NonNull RadioGroup predefinedCustomer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoose = btnChoose;
    this.etCustomer = etCustomer;
    this.ibSpeechCustomer = ibSpeechCustomer;
    this.predefinedCustomer = predefinedCustomer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, while the parent still supplies layout params. Attaching is done by hand below,
    // so a true attachToParent needs a non-null parent.
    View view = inflater.inflate(R.layout.dialog_customers, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogCustomersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the first missing view,
    // which the error message uses.
    int id;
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

      id = R.id.et_customer;
      EditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.ib_speech_customer;
      Button ibSpeechCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechCustomer == null) {
        break missingId;
      }

      id = R.id.predefined_customer;
      RadioGroup predefinedCustomer = ViewBindings.findChildViewById(rootView, id);
      if (predefinedCustomer == null) {
        break missingId;
      }

      return new DialogCustomersBinding(rootView, btnCancel, btnChoose, etCustomer,
          ibSpeechCustomer, predefinedCustomer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
