/*
 * Binds the PIN change form in the activity_vns_pay_change_pin layout under a FrameLayout root. It
 * holds three TextInputEditText fields, three TextInputLayout containers and one AppCompatButton.
 * bind resolves the seven children by ID in declaration order. It then either builds the binding
 * through the private constructor or throws, naming the first ID it could not find. Every field is
 * final, so a binding always refers to the tree it was built from.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvivan.clientapp.R;

public final class ActivityVnsPayChangePinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final TextInputEditText newPin;

  @NonNull
  public final TextInputEditText oldPin;

  /**
   * The container around the old PIN field is bound separately from oldPin. Code can therefore act
   * on the whole group, such as its error text or visibility, without walking the hierarchy.
   */
  @NonNull
  public final TextInputLayout oldPinGroup;

  @NonNull
  public final TextInputEditText retypePin;

  /**
   * Which input textInputLayout and textInputLayout3 each wrap is fixed by the layout, not by this
   * class.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout3;

  /**
   * Parameter order matches the order in which bind passes the views. Swapping two arguments of
   * the same type, such as newPin and oldPin, would compile but wire the wrong fields.
   */
  private ActivityVnsPayChangePinBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton button2, @NonNull TextInputEditText newPin,
      @NonNull TextInputEditText oldPin, @NonNull TextInputLayout oldPinGroup,
      @NonNull TextInputEditText retypePin, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout3) {
    this.rootView = rootView;
    this.button2 = button2;
    this.newPin = newPin;
    this.oldPin = oldPin;
    this.oldPinGroup = oldPinGroup;
    this.retypePin = retypePin;
    this.textInputLayout = textInputLayout;
    this.textInputLayout3 = textInputLayout3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVnsPayChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVnsPayChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. root stays the FrameLayout that bind
    // casts, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_vns_pay_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVnsPayChangePinBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so a break leaves exactly the one that failed.
    int id;
    missingId: {
      id = R.id.button2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.new_pin;
      // new_pin is looked up before old_pin, so when both are absent the error names new_pin.
      TextInputEditText newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.old_pin;
      TextInputEditText oldPin = ViewBindings.findChildViewById(rootView, id);
      if (oldPin == null) {
        break missingId;
      }

      id = R.id.old_pin_group;
      TextInputLayout oldPinGroup = ViewBindings.findChildViewById(rootView, id);
      if (oldPinGroup == null) {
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

      return new ActivityVnsPayChangePinBinding((FrameLayout) rootView, button2, newPin, oldPin,
          oldPinGroup, retypePin, textInputLayout, textInputLayout3);
    }
    // Example: with retype_pin absent, the first four lookups succeed and the fifth breaks, so the
    // message names the retype_pin resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
