/*
 * Holds typed references to the nine child views of the list_card_account_item layout under its
 * ConstraintLayout root. inflate inflates the layout without letting the inflater attach it,
 * optionally adds the root to the parent itself, and passes the root to bind. bind looks the
 * children up in a fixed order. It either returns a binding with all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListCardAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linkState;

  @NonNull
  public final TextView ownerFullName;

  @NonNull
  public final TextView ownerState;

  @NonNull
  public final TextView pin;

  @NonNull
  public final LinearLayoutCompat pinGroup;

  @NonNull
  public final LinearLayoutCompat pinInfo;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final TextView registerPhone;

  @NonNull
  public final AppCompatButton resetPin;

  private ListCardAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkState, @NonNull TextView ownerFullName, @NonNull TextView ownerState,
      @NonNull TextView pin, @NonNull LinearLayoutCompat pinGroup,
      @NonNull LinearLayoutCompat pinInfo, @NonNull TextView pinLabel,
      @NonNull TextView registerPhone, @NonNull AppCompatButton resetPin) {
    this.rootView = rootView;
    this.linkState = linkState;
    this.ownerFullName = ownerFullName;
    this.ownerState = ownerState;
    this.pin = pin;
    this.pinGroup = pinGroup;
    this.pinInfo = pinInfo;
    this.pinLabel = pinLabel;
    this.registerPhone = registerPhone;
    this.resetPin = resetPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCardAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCardAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout parameters for the root; attachToParent true
    // then adds the root below, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_card_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCardAccountItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Assigned before each lookup, so the break path can report exactly which view was absent.
      id = R.id.link_state;
      TextView linkState = ViewBindings.findChildViewById(rootView, id);
      if (linkState == null) {
        break missingId;
      }

      id = R.id.owner_full_name;
      TextView ownerFullName = ViewBindings.findChildViewById(rootView, id);
      if (ownerFullName == null) {
        break missingId;
      }

      id = R.id.owner_state;
      TextView ownerState = ViewBindings.findChildViewById(rootView, id);
      if (ownerState == null) {
        break missingId;
      }

      // pin and pin_group are separate lookups; each one is found wherever it sits below the root,
      // even when one is nested inside the other.
      id = R.id.pin;
      TextView pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pin_group;
      LinearLayoutCompat pinGroup = ViewBindings.findChildViewById(rootView, id);
      if (pinGroup == null) {
        break missingId;
      }

      id = R.id.pin_info;
      LinearLayoutCompat pinInfo = ViewBindings.findChildViewById(rootView, id);
      if (pinInfo == null) {
        break missingId;
      }

      id = R.id.pin_label;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.register_phone;
      TextView registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.reset_pin;
      AppCompatButton resetPin = ViewBindings.findChildViewById(rootView, id);
      if (resetPin == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException only when every child was found.
      return new ListCardAccountItemBinding((ConstraintLayout) rootView, linkState, ownerFullName,
          ownerState, pin, pinGroup, pinInfo, pinLabel, registerPhone, resetPin);
    }
    // For instance, with pin_info absent the five lookups before it pass, id stays R.id.pin_info,
    // and pin_label, register_phone and reset_pin are never searched. The message ends with
    // id/pin_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
