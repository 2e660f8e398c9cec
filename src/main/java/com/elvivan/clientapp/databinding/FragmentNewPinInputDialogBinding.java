/*
 * Wraps the PIN dialog layout, fragment_new_pin_input_dialog, whose root is a ConstraintLayout,
 * with non-null fields for its two text inputs and their two input layouts. inflate builds the
 * tree and hands it to bind. bind checks each of the four ids in turn and calls the private
 * constructor only when all are found; otherwise it throws with the missing view's name.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvivan.clientapp.R;

public final class FragmentNewPinInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText newPin;

  @NonNull
  public final TextInputEditText retypePin;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout3;

  private FragmentNewPinInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText newPin, @NonNull TextInputEditText retypePin,
      @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout3) {
    this.rootView = rootView;
    this.newPin = newPin;
    this.retypePin = retypePin;
    this.textInputLayout = textInputLayout;
    this.textInputLayout3 = textInputLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPinInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPinInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it. Attaching
    // is left to the addView call below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_pin_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPinInputDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // break leaves id set to the lookup that failed, so the message below names it. For example, a
    // missing retype_pin reports com.elvivan.clientapp:id/retype_pin even though new_pin was
    // found.
    missingId: {
      id = R.id.new_pin;
      TextInputEditText newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.retype_pin;
      TextInputEditText retypePin = ViewBindings.findChildViewById(rootView, id);
      if (retypePin == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child exists.
      return new FragmentNewPinInputDialogBinding((ConstraintLayout) rootView, newPin, retypePin,
          textInputLayout, textInputLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
